// Stand-in for the exception handler of the Galvenor marketing SDK, which no registry serves.
package cloud.galvenor.mobile_sdk.utils

import cloud.galvenor.mobile_sdk.logger.GalvenorLogger
import cloud.galvenor.mobile_sdk.logger.Level

/**
 * Runs SDK work so that a failure is logged instead of reaching the app.
 */
class ExceptionHandler(private val logger: GalvenorLogger = GalvenorLogger) {

    fun <T> runCatching(defaultValue: T, block: () -> T): T = try {
        block()
    } catch (e: Exception) {
        logger.log(Level.ERROR, "Galvenor", e.toString())
        defaultValue
    }
}
