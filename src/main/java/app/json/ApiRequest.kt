/*
 * Wraps a request's method, target path, body parameters, query parameters, headers and encoding
 * as an HttpRequest; each getter returns its constructor value as given.
 */
package app.json

import com.yandex.xplat.common.NetworkMethod

internal open class ApiRequest(
    private val _method: NetworkMethod,
    private val _targetPath: String,
    private val _params: JsonObject,
    private val _urlExtra: JsonObject,
    private val _headersExtra: JsonObject,
    private val _encoding: RequestEncoding,
) : HttpRequest {
    override fun method(): NetworkMethod {
        return _method
    }

    override fun encoding(): RequestEncoding {
        return _encoding
    }

    override fun getUrl(): String {
        return _targetPath
    }

    override fun getHeaders(): JsonObject {
        return _headersExtra
    }

    /**
     * Query parameters come from _urlExtra, kept apart from the body parameters held in _params.
     */
    override fun getQueryParams(): JsonObject {
        return _urlExtra
    }

    override fun getBody(): JsonObject {
        return _params
    }
}
