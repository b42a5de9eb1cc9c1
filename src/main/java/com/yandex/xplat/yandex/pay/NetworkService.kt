package com.yandex.xplat.yandex.pay

import app.json.HttpClient
import app.json.HttpRequest
import app.json.HttpResponse
import app.json.JsonCodec
import app.json.JsonItem
import app.json.Outcome
import app.json.Promise
import app.pay.request.ErrorMapper
import com.yandex.xplat.common.rejected
import com.yandex.xplat.common.resolved

/**
 * Sends a request and turns the answer into the parsed value or a NetworkServiceError. The error
 * mapper first reads errors out of the body (of a successful or a failed answer); every error,
 * also a transport failure, goes through its mapError before the promise rejects.
 */
internal open class NetworkService(
    private val network: HttpClient,
    private val serializer: JsonCodec,
    private val errorMapper: ErrorMapper,
) {
    open fun <T> execute(request: HttpRequest, parse: (JsonItem) -> Outcome<T>): Promise<T> {
        return network.send(request).flatThen(
            { response -> handle(response, parse) },
            { error -> rejected(errorMapper.mapError(NetworkServiceError.createTransportFailure(error))) }
        )
    }

    private fun <T> handle(response: HttpResponse, parse: (JsonItem) -> Outcome<T>): Promise<T> {
        val text = response.body()?.getText()
        if (text == null) {
            return fail(NetworkServiceError.createNoPayload())
        }
        val json = serializer.decode(text)
        if (json.isFailure) {
            if (!response.isSuccessful()) {
                return fail(NetworkServiceError.createBadStatus(response.getStatusCode(), text))
            }
            return fail(NetworkServiceError.createDeserializationFailure(json.getError()))
        }
        val item = json.getValue()
        if (!response.isSuccessful()) {
            val error = errorMapper.parseErrorBody(item)
                ?: NetworkServiceError.createBadStatus(response.getStatusCode(), text)
            return fail(error)
        }
        val bodyError = errorMapper.parseBody(item)
        if (bodyError != null) {
            return fail(bodyError)
        }
        val parsed = parse(item)
        if (parsed.isFailure) {
            return fail(NetworkServiceError.createParseFailure(item, parsed.getError()))
        }
        return resolved(parsed.getValue())
    }

    private fun <T> fail(error: NetworkServiceError): Promise<T> = rejected(errorMapper.mapError(error))
}
