/*
 * Request interceptor that rebuilds each request unchanged except for its headers. It adds
 * X-SDK-Force-CVV set to 1 when forceCVV is true and hands the request back as an already resolved
 * promise.
 */
package app.pay.request

import app.json.ApiRequest
import app.json.HttpRequest
import app.json.JsonObject
import app.json.Promise
import app.json.RequestInterceptor
import com.yandex.xplat.common.resolved

internal open class ForceCvvInterceptor(
	private val forceCVV: Boolean,
) : RequestInterceptor {
	
	override fun intercept(originalRequest: HttpRequest): Promise<HttpRequest> = resolved(
		ApiRequest(
			originalRequest.method(),
			originalRequest.getUrl(),
			originalRequest.getBody(),
			originalRequest.getQueryParams(),
			addCvvHeader(originalRequest.getHeaders()),
			originalRequest.encoding(),
		)
	)
	
	private fun addCvvHeader(headersExtra: JsonObject): JsonObject {
		// When forceCVV is false, the header object is returned as given, with nothing added.
		if (forceCVV) headersExtra.putInt("X-SDK-Force-CVV", 1)
		return headersExtra
	}
	
}
