package app.pay.request

import app.json.BaseRequest
import app.json.JsonObject
import app.json.JsonRequestEncoding
import app.json.RequestEncoding
import com.yandex.pay.core.data.Merchant
import com.yandex.xplat.common.NetworkMethod

/**
 * Pays the sheet with the chosen card: POST with card_id, the merchant URL as merchant_origin and
 * the sheet.
 */
internal open class CheckoutRequest(
	private val cardId: String,
	private val merchant: Merchant,
	private val paymentSheet: PaymentSheet,
) : BaseRequest() {
	override fun getUrl(): String = "api/mobile/v1/checkout"

	override fun getBody() = JsonObject()
		.putString("card_id", cardId)
		.putString("merchant_origin", merchant.url)
		.put("sheet", paymentSheet.toJson(merchant = merchant, needsAuth = false))

	override fun encoding(): RequestEncoding = JsonRequestEncoding()

	override fun method() = NetworkMethod.POST
}
