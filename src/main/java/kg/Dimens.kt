package kg

/**
 * The pay SDK's resource table under the name its views import.
 */
typealias Dimens = res.Dimens
