// Stand-in for the logger interface of the Galvenor marketing SDK, which no registry serves.
package cloud.galvenor.mobile_sdk.logger

import android.util.Log

/**
 * The SDK's logger: messages at or above the SDK's level go to logcat.
 */
interface GalvenorLogger {
    fun log(level: Level, tag: String, message: String)

    companion object Default : GalvenorLogger {
        override fun log(level: Level, tag: String, message: String) {
            if (level >= cloud.galvenor.mobile_sdk.Galvenor.logLevel && level != Level.NONE) {
                Log.println(if (level >= Level.WARN) Log.WARN else Log.DEBUG, tag, message)
            }
        }
    }
}
