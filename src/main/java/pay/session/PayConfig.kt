/*
 * Holds an XPlat API provider and a merchant, and declares no members.
 */
package pay.session

import com.yandex.pay.core.XPlatApi
import com.yandex.pay.core.data.Merchant

internal class PayConfig(
    private val xplatApiProvider: () -> XPlatApi,
    private val merchant: Merchant,
)
