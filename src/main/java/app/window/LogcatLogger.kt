/*
 * Implements Logger by writing each message to Logcat at debug level.
 */
package app.window

import android.util.Log

object LogcatLogger : Logger {
    override fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
