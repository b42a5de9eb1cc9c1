package app.pay.request

import app.json.JsonArray
import app.json.JsonBoolean
import app.json.JsonItem
import app.json.JsonObject
import com.yandex.pay.core.data.Merchant
import com.yandex.xplat.yandex.pay.CountryCodes
import com.yandex.xplat.yandex.pay.CurrencyCodes

/**
 * What is paid for and how: the order, its currency and country, and the payment methods the
 * merchant accepts.
 */
open class PaymentSheet(
	private val order: OrderPayload,
	private val currencyCode: CurrencyCodes,
	private val countryCode: CountryCodes,
	private val paymentMethods: List<GatewayParameters>,
) {
	open fun toJson(merchant: Merchant, needsAuth: Boolean): JsonObject {
		return JsonObject()
			.put("merchant", merchant.toXplat().toParams())
			.put("order", order.toJson())
			.putString("currency_code", currencyCodeName(currencyCode))
			.putString("country_code", countryCodeName(countryCode))
			.put("payment_methods", JsonArray(paymentMethods.mapTo(mutableListOf<JsonItem>()) { it.toJson() }))
			.put("needs_auth", JsonBoolean(needsAuth))
	}
}
