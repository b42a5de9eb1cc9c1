/*
 * Holds the JSON key names for the debug flag, message, pay version and host app, exposing each
 * private constant only through a getter on the companion object.
 */
package app.pay.request

internal open class PayKeys {
    companion object {
        private val IS_DEBUG_KEY: String = "is_debug"
        private val MESSAGE_KEY: String = "message"
        private val PAY_VERSION_KEY: String = "pay_version"
        private val HOST_APP_KEY: String = "host_app"
        fun getHostAppKey(): String {
            return HOST_APP_KEY
        }

        fun getIsDebugKey(): String {
            return IS_DEBUG_KEY
        }

        fun getMessageKey(): String {
            return MESSAGE_KEY
        }

        fun getPayVersionKey(): String {
            return PAY_VERSION_KEY
        }
    }
}
