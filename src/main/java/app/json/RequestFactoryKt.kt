/*
 * Builds a PreparedRequest by picking the URL-encoded or JSON strategy from the encoding's kind.
 */
package app.json

import com.yandex.xplat.common.NetworkMethod
import com.yandex.xplat.common.RequestEncodingKind

/**
 * Methods listed here carry URL-encoded parameters in the query string instead of a form body.
 */
private val NO_BODY_METHODS = setOf("GET", "HEAD", "DELETE")
internal val noBodyMethods get() = NO_BODY_METHODS

internal fun createRequest(jsonSerializer: JsonCodec, encoding: RequestEncoding, method: NetworkMethod, params: JsonObject): PreparedRequest {
    return when (encoding.kind) {
        RequestEncodingKind.URL -> RequestStrategy.UrlEncodedStrategy(method, jsonSerializer).buildRequest(params)
        RequestEncodingKind.JSON -> RequestStrategy.JsonBodyStrategy(jsonSerializer).buildRequest(params)
    }
}
