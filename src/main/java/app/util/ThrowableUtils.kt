/*
 * Forwards both helpers unchanged to the ThrowableHelpers companion; companion members are not
 * inherited, so they are declared again here.
 */
package app.util

internal class ThrowableUtils() : ThrowableHelpers() {
    companion object {
        fun suppressInto(throwable: Throwable, exception: Throwable) {
            ThrowableHelpers.suppressInto(throwable = throwable, exception = exception)
        }

        fun stackTraceText(throwable: Throwable): String {
            return ThrowableHelpers.stackTraceText(throwable = throwable)
        }
    }

}
