package com.yandex.xplat.yandex.pay

/**
 * Four transport error codes, named in lower camel case.
 */
enum class TransportErrorCodes {
    badStatusCode,
    dataFormatError,
    noPayload,
    jsonSerializationError,
}
