/*
 * Intercepts each HTTP request and rebuilds it with an OAuth Authorization header added to the
 * original headers. The rebuilt request is returned as an already resolved promise.
 */
package app.pay.request

import app.json.ApiRequest
import app.json.HttpRequest
import app.json.JsonObject
import app.json.Promise
import app.json.RequestInterceptor
import app.json.isNullOrEmpty
import com.yandex.xplat.common.resolved

open class OAuthInterceptor(private val oauthToken: String): RequestInterceptor {

    private fun addAuthHeader(headersExtra: JsonObject): JsonObject {
        // An empty token adds no header, so the request keeps its original headers.
        return if (!isNullOrEmpty(oauthToken)) {
            headersExtra.putString("Authorization", "OAuth $oauthToken")
        } else {
            headersExtra
        }
    }

    override fun intercept(originalRequest: HttpRequest): Promise<HttpRequest> {
        // Method, URL, body, query parameters and encoding are copied from the original request.
        val modifiedRequest = ApiRequest(
            originalRequest.method(),
            originalRequest.getUrl(),
            originalRequest.getBody(),
            originalRequest.getQueryParams(),
            addAuthHeader(originalRequest.getHeaders()),
            originalRequest.encoding()
        )
        return resolved(modifiedRequest)
    }
}
