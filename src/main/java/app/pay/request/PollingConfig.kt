package app.pay.request

import com.yandex.xplat.common.int64 as f

open class PollingConfig(
    val timeoutMs: Long?,
    val intervalMs: Long
) {
    companion object {
        /**
         * The defaults leave timeoutMs null; the interval is f(1000).
         */
        fun defaults(): PollingConfig {
            return PollingConfig(null, f(1000))
        }
    }
}
