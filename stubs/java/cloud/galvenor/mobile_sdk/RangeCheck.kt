// Stand-in for the range check of the Galvenor marketing SDK (cloud.galvenor.mobile_sdk), which no
// registry serves; the in-app validators call it by this name.
package cloud.galvenor.mobile_sdk

/**
 * True when the value is given and lies within [start, end], bounds included.
 */
fun m(value: Double?, start: Double, end: Double): Boolean = value != null && value in start..end
