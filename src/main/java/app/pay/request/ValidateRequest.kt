/*
 * POST request to the validate endpoint that sends the merchant origin and the payment sheet as
 * JSON.
 */
package app.pay.request

import app.json.BaseRequest
import app.json.JsonObject
import app.json.JsonRequestEncoding
import app.json.RequestEncoding
import com.yandex.pay.core.data.Merchant
import com.yandex.xplat.common.NetworkMethod

internal open class ValidateRequest(
	private val merchantDetails: Merchant,
	private val paymentSheet: PaymentSheet,
) : BaseRequest() {
	
	override fun getUrl(): String =
		"api/mobile/v1/validate"
	
	/**
	 * The sheet is serialized with the same merchant and with needsAuth true, beside
	 * merchant_origin taken from the merchant URL.
	 */
	override fun getBody() = JsonObject()
		.putString("merchant_origin", merchantDetails.url)
		.put("sheet", paymentSheet.toJson(merchant = merchantDetails, needsAuth = true))
	
	override fun encoding(): RequestEncoding = JsonRequestEncoding()
	
	override fun method() = NetworkMethod.POST
	
}
