package config

/**
 * The pay SDK's configuration under the name the SDK's core reads it by; the one class is the
 * facade's [kg.r_2].
 */
typealias PayConfig = kg.r_2
