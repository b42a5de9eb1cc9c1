/*
 * Builds network-kind SDK errors, with one factory for each failure stage: bad HTTP status, empty
 * payload, transport failure, JSON decoding and JSON parsing. Every factory sets the trigger to
 * internal_sdk. Only createBadStatus carries a numeric code, and the others pass null. withTrigger
 * lets a caller assign an existing error to a different trigger.
 */
package com.yandex.xplat.yandex.pay

import app.json.JsonItem
import com.yandex.xplat.common.YSError
import com.yandex.xplat.common.jsonItemToString

open class NetworkServiceError(kind: ExternalErrorKind, trigger: ExternalErrorTrigger, code: Int?, message: String): ExternalConvertibleError(kind, trigger, code, null, message) {
    companion object {
        /**
         * For statusCode 404 and message "not found", the text becomes "Bad status code: 404: not
         * found".
         */
        fun createBadStatus(statusCode: Int, message: String): NetworkServiceError {
            return NetworkServiceError(ExternalErrorKind.network, ExternalErrorTrigger.internal_sdk, statusCode, "Bad status code: ${statusCode}: ${message}")
        }

        fun createNoPayload(): NetworkServiceError {
            return NetworkServiceError(ExternalErrorKind.network, ExternalErrorTrigger.internal_sdk, null, "No payload in network response")
        }

        fun createTransportFailure(error: YSError): NetworkServiceError {
            return NetworkServiceError(ExternalErrorKind.network, ExternalErrorTrigger.internal_sdk, null, "Transport failure: ${error.message}")
        }

        fun createDeserializationFailure(error: YSError): NetworkServiceError {
            return NetworkServiceError(ExternalErrorKind.network, ExternalErrorTrigger.internal_sdk, null, "Unable to deserialize JSON object: ${error.message}")
        }

        fun createParseFailure(item: JsonItem, error: YSError): NetworkServiceError {
            return NetworkServiceError(ExternalErrorKind.network, ExternalErrorTrigger.internal_sdk, null, "Unable to parse JSON object: ${jsonItemToString(item)}, error: ${error.message}")
        }
    }

    /**
     * Keeps the kind, code and message and changes only the trigger; the result is a plain
     * NetworkServiceError even when called on a subclass.
     */
    open fun withTrigger(trigger: ExternalErrorTrigger): NetworkServiceError {
        return NetworkServiceError(this.kind, trigger, this.code, this.message)
    }
}
