package app.pay.request

import com.yandex.xplat.common.int64

open class PollingConfig(
    val timeoutMs: Long?,
    val intervalMs: Long
) {
    companion object {
        /**
         * The defaults leave timeoutMs null; the interval is int64(1000).
         */
        fun defaults(): PollingConfig {
            return PollingConfig(null, int64(1000))
        }
    }
}
