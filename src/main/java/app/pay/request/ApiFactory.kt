/*
 * Builds a TelnoTiaApi for one OAuth token and an optional default uid. It wraps the shared
 * HttpClient in a NetworkIntermediate with two interceptors, OAuthInterceptor then
 * UidInjectingRequest, and feeds the JsonCodec to a ResponseProcessor. Each call makes a fresh
 * interceptor list and a fresh API object.
 */
package app.pay.request

import app.json.HttpClient
import app.json.JsonCodec
import app.json.RequestInterceptor
import com.yandex.xplat.common.NetworkIntermediate
import com.yandex.xplat.yandex.pay.ResponseProcessor
import com.yandex.xplat.yandex.pay.TelnoTiaApi

internal open class ApiFactory(
	private val network: HttpClient,
	private val serializer: JsonCodec,
) {
	
	open fun createApi(oauthToken: String, defaultUid: Int?): TelnoTiaApi {
		val interceptors = listOf<RequestInterceptor>(
			OAuthInterceptor(oauthToken = oauthToken),
			UidInjectingRequest(defaultUid = defaultUid),
		)
		
		val intermediate = NetworkIntermediate(
			network,
			interceptors
		)
		val responseProcessor = ResponseProcessor(serializer)
		
		return TelnoTiaApi(intermediate, responseProcessor)
	}
	
}
