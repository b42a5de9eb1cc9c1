/*
 * Rewrites each outgoing HTTP request as a new ApiRequest that keeps method, URL, body, query
 * parameters and encoding, and adds a default_uid entry to the headers, returned as an already
 * resolved promise.
 */
package app.pay.request

import app.json.ApiRequest
import app.json.HttpRequest
import app.json.JsonObject
import app.json.Promise
import app.json.RequestInterceptor
import com.yandex.xplat.common.resolved

internal open class UidInjectingRequest(private val defaultUid: Int?) : RequestInterceptor {
    /**
     * Only the headers change; the other five parts are passed through to ApiRequest in the order
     * its constructor takes them.
     */
    override fun intercept(originalRequest: HttpRequest): Promise<HttpRequest> = resolved(
        ApiRequest(
            originalRequest.method(),
            originalRequest.getUrl(),
            originalRequest.getBody(),
            originalRequest.getQueryParams(),
            addDefaultUid(urlExtra = originalRequest.getHeaders()),
            originalRequest.encoding()
        )
    )

    /**
     * Writes defaultUid under "default_uid" into the header object taken from the original
     * request.
     */
    private fun addDefaultUid(urlExtra: JsonObject): JsonObject {
        return urlExtra.putIntIfNotNull("default_uid", defaultUid)
    }
}
