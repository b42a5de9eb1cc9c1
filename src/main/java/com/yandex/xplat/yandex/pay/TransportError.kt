/*
 * Errors raised by ResponseProcessor, each tagged with a TransportErrorCodes value that names the
 * failed stage: bad status, data format, missing payload or JSON deserialization. Because the
 * constructor is private, instances come only from the four factories, which pass the message to
 * YSError unchanged.
 */
package com.yandex.xplat.yandex.pay

import com.yandex.xplat.common.YSError

open class TransportError private constructor(
    val code: TransportErrorCodes,
    message: String
) : YSError(message) {

    companion object {
        fun createBadStatusCode(message: String): TransportError {
            return TransportError(TransportErrorCodes.badStatusCode, message)
        }

        fun createDataFormatError(message: String): TransportError {
            return TransportError(TransportErrorCodes.dataFormatError, message)
        }

        fun createNoPayload(message: String): TransportError {
            return TransportError(TransportErrorCodes.noPayload, message)
        }

        fun createJsonSerializationError(message: String): TransportError {
            return TransportError(TransportErrorCodes.jsonSerializationError, message)
        }
    }
}
