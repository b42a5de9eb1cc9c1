package app.logging

import cloud.galvenor.mobile_sdk.logger.GalvenorLogger
import cloud.galvenor.mobile_sdk.logger.Level

/**
 * Logs through the marketing SDK's logger, tagged with the caller's class.
 */
fun logWarning(parent: Any, message: String) {
    GalvenorLogger.log(Level.WARN, parent.javaClass.simpleName, message)
}

fun logInfo(parent: Any, message: String) {
    GalvenorLogger.log(Level.INFO, parent.javaClass.simpleName, message)
}
