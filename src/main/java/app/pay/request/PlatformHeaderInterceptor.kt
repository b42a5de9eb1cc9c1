/*
 * Request interceptor that copies each request's method, URL, body, query parameters and encoding
 * into a new ApiRequest. It adds an X-SDK-PLATFORM header, taken from the platform's toString, and
 * an X-SDK-VERSION header, then returns the request as a resolved promise.
 */
package app.pay.request

import app.json.ApiRequest
import app.json.HttpRequest
import app.json.JsonObject
import app.json.Promise
import app.json.RequestInterceptor
import com.yandex.xplat.common.resolved
import com.yandex.xplat.yandex.pay.ClientPlatform

internal open class PlatformHeaderInterceptor(
	private val platform: ClientPlatform,
	private val version: String,
) : RequestInterceptor {
	
	override fun intercept(originalRequest: HttpRequest): Promise<HttpRequest> = resolved(
		ApiRequest(
			originalRequest.method(),
			originalRequest.getUrl(),
			originalRequest.getBody(),
			originalRequest.getQueryParams(),
			addPlatformHeaders(originalRequest.getHeaders()),
			originalRequest.encoding(),
		)
	)
	
	/**
	 * Both headers go on every request, into the header object that getHeaders returned.
	 */
	private fun addPlatformHeaders(headersExtra: JsonObject): JsonObject = headersExtra
		.putString("X-SDK-PLATFORM", platform.toString())
		.putString("X-SDK-VERSION", version)
	
}
