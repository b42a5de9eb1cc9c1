/*
 * Keeps a process-wide registry of named log sinks; log writes only to the sink under "default"
 * and drops the message when none is set.
 */
package app.json

import com.yandex.xplat.common.undefinedToNull

public open class Logging {
    public companion object LoggingHolder {
        private val loggers: MutableMap<kotlin.String, LogSink> = mutableMapOf()
        private val defaultName: kotlin.String = "default"

        public val currentLogger: LogSink?
            get() = undefinedToNull(loggers.get(defaultName))

        public fun setCurrentLogger(logger: LogSink) {
            // Replaces any sink registered earlier under "default".
            registerLogger(defaultName, logger)
        }

        public fun log(message: kotlin.String) {
            this.currentLogger?.log(message)
        }

        public fun registerLogger(name: kotlin.String, value: LogSink) {
            loggers.put(name, value)
        }
    }

}
