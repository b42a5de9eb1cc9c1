/*
 * Describes an outgoing request: its URL, its headers, query parameters and body as JSON objects,
 * and its body encoding and network method.
 */
package app.json

import com.yandex.xplat.common.NetworkMethod

public interface HttpRequest {
    public fun getUrl(): kotlin.String
    public fun getHeaders(): JsonObject
    public fun getQueryParams(): JsonObject
    public fun getBody(): JsonObject
    public fun encoding(): RequestEncoding
    public fun method(): NetworkMethod
}
