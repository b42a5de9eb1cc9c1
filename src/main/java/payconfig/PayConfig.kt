package payconfig

/**
 * The pay SDK's configuration under the name its component reads it by; the one class is the
 * facade's [kg.r_2].
 */
typealias PayConfig = kg.r_2
