package kg

import com.yandex.pay.core.TelnoTiaEnvironment
import com.yandex.pay.core.TelnoTiaLocale
import com.yandex.pay.core.data.Merchant

/**
 * The pay SDK's configuration: the merchant, the environment, the locale and whether to log.
 */
data class r_2(
    val merchant: Merchant,
    val environment: TelnoTiaEnvironment,
    val locale: TelnoTiaLocale,
    val logging: Boolean
) {
    /**
     * The SDK's core reads the logging switch as its debug flag (console logging, analytics).
     */
    val debug: Boolean get() = logging
}
