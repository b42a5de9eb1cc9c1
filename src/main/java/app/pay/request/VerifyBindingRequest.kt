/*
 * JSON-encoded POST to v1/verify_binding whose body holds one field, binding_id, set to the id
 * passed at construction.
 */
package app.pay.request

import app.json.BaseRequest
import app.json.JsonObject
import app.json.JsonRequestEncoding
import app.json.RequestEncoding
import com.yandex.xplat.common.NetworkMethod

open class VerifyBindingRequest(
    private val bindingId: String,
) : BaseRequest() {
	
	override fun getUrl(): String =
		"v1/verify_binding"
	
	override fun getBody() = JsonObject()
		.putString("binding_id", bindingId)
	
	override fun encoding(): RequestEncoding = JsonRequestEncoding()
	
	override fun method() = NetworkMethod.POST
	
}
