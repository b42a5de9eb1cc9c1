// Stand-in for the log levels of the Galvenor marketing SDK (cloud.galvenor.mobile_sdk), which no
// registry serves. A stand-in: only what the app uses.
package cloud.galvenor.mobile_sdk.logger

enum class Level {
    VERBOSE, DEBUG, INFO, WARN, ERROR, NONE
}
