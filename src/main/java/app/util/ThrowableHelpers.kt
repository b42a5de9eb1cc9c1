/*
 * Offers static helpers that render a throwable's stack trace as text and attach one throwable to
 * another as suppressed through the platform layer.
 */
package app.util

import platform.PlatformSupport
import java.io.PrintWriter
import java.io.StringWriter

internal open class ThrowableHelpers() {
    companion object {
        fun stackTraceText(throwable: Throwable): String {
            val sw: StringWriter = StringWriter()
            val pw: PrintWriter = PrintWriter(sw)
            throwable.printStackTrace(pw)
            // Flushing moves any text buffered in the PrintWriter into the StringWriter before it
            // is read.
            pw.flush()
            return sw.toString()
        }

        fun suppressInto(throwable: Throwable, exception: Throwable) {
            // Identity, not equals, decides here: the same instance is never attached to itself.
            if (throwable !== exception) {
                PlatformSupport.implementation.addSuppressed(throwable, exception)
            }
        }
    }

}
