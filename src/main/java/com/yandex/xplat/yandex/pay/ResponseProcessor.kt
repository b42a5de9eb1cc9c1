/*
 * Turns an HttpResponse into a Promise of a parsed object by running checks in a fixed order: the
 * body is present, the JSON decodes, the top level is a map with status and code, the caller's
 * parse succeeds, and the HTTP status is successful. The first check that fails decides which
 * TransportError, or which parse error, the promise rejects with. process is the public entry
 * point and supplies the standard validation.
 */
package com.yandex.xplat.yandex.pay

import app.json.HttpResponse
import app.json.JsonCodec
import app.json.JsonItem
import app.json.Outcome
import app.json.Promise
import com.yandex.xplat.common.rejected as reject
import com.yandex.xplat.common.resolved as resolve
import com.yandex.xplat.common.toNullable

open class ResponseProcessor(private val serializer: JsonCodec) {

    private fun <T> handleResponse(
        requestTag: String,
        response: HttpResponse,
        validation: (JsonItem) -> String?,
        parse: (JsonItem) -> Outcome<T>
    ): Promise<T> {
        // A missing body, or a body with no text, rejects with noPayload before any decoding is
        // attempted.
        return toNullable(response.body()?.getText())?.let {
            val json = serializer.decode(it)
            when {
                json.isFailure -> reject(
                    TransportError.createJsonSerializationError(
                        "Error deserializing response on $requestTag: ${json.getError().message}"
                    )
                )
                else -> validation(json.getValue())?.let {
                    reject(TransportError.createDataFormatError(it))
                } ?: run {
                    val dto = parse(json.getValue())
                    when {
                        dto.isFailure -> reject(dto.getError())
                        // The HTTP status is checked only after parsing. An unsuccessful response
                        // whose body fails to parse therefore rejects with the parse error. One
                        // that parses, such as status 500 with {"status":"error","code":500},
                        // rejects with "Bad status code on tag: 500".
                        response.isSuccessful() -> resolve(dto.getValue())
                        else -> reject(
                            TransportError.createBadStatusCode(
                                "Bad status code on $requestTag: ${response.getStatusCode()}"
                            )
                        )
                    }
                }
            }
        } ?: reject(TransportError.createNoPayload("No payload in response on $requestTag"))
    }

    // Returns an error description, or null when the response is a map with status and code.
    private fun validateResponse(json: JsonItem, requestTag: String): String? {
        val map = json.asMap() ?: return "Map expected as response of request $requestTag"
        return if (map.getString("status") != null && map.getInt("code") != null)
            null
        else
            "Either Status or Code field is absent or of improper type in response on $requestTag"
    }

    open fun <T> process(
        requestTag: String,
        response: HttpResponse,
        parse: (JsonItem) -> Outcome<T>
    ): Promise<T> {
        return handleResponse(
            requestTag, response, { j -> validateResponse(j, requestTag) }, parse
        )
    }
}
