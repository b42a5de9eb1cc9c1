package app.pay.request

import app.json.ApiRequest
import app.json.HttpRequest
import app.json.JsonObject
import app.json.Promise
import app.json.RequestInterceptor
import com.yandex.xplat.common.i

/**
 * Adds "default_uid" to the headers and copies method, URL, body, query params and encoding
 * unchanged from the original request.
 */
internal open class UidInjectingRequest(private val defaultUid: Int?) : RequestInterceptor {
    override fun intercept(originalRequest: HttpRequest): Promise<HttpRequest> = i(
        ApiRequest(
            method = originalRequest.method(),
            urlExtra = originalRequest.getUrl(),
            body = originalRequest.getBody(),
            headers = addDefaultUid(urlExtra = originalRequest.getHeaders()),
            queryParams = originalRequest.getQueryParams(),
            encoding = originalRequest.encoding()
        )
    )

    private fun addDefaultUid(urlExtra: JsonObject): JsonObject {
        // The parameter named urlExtra receives the original headers, not a URL.
        return urlExtra.putIntIfNotNull("default_uid", defaultUid)
    }
}
