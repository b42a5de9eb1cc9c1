package app.pay.request

import app.json.BaseRequest
import app.json.JsonObject
import app.json.JsonRequestEncoding
import app.json.RequestEncoding
import com.yandex.xplat.common.NetworkMethod

/**
 * Asks the binding backend for a new card binding: POST with the service token, the encrypted
 * card and its hash algorithm, and the region. The user's OAuth token goes in the header.
 */
internal open class NewCardBindingRequest(
	private val oauthToken: String,
	private val serviceToken: String,
	private val hashAlgorithm: String,
	private val encryptedCardData: String,
	private val regionId: Int,
) : BaseRequest() {
	override fun getUrl(): String = "v1/bindings"

	override fun getHeaders(): JsonObject = JsonObject()
		.putString("Authorization", "OAuth $oauthToken")

	override fun getBody() = JsonObject()
		.putString("service_token", serviceToken)
		.putString("hash_algo", hashAlgorithm)
		.putString("card_data_encrypted", encryptedCardData)
		.putInt("region_id", regionId)

	override fun encoding(): RequestEncoding = JsonRequestEncoding()

	override fun method() = NetworkMethod.POST
}
