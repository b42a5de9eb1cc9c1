/*
 * Parses a JSON response envelope into a status and code, returning an APIError failure for error
 * statuses and a deserialization failure when a required field is missing or mistyped.
 */
package com.yandex.xplat.yandex.pay

import app.json.JsonItem
import app.json.Outcome
import app.json.failure
import app.json.success
import app.pay.request.parseErrorCode
import com.yandex.xplat.common.JSONParsingError
import com.yandex.xplat.common.YSError

open class PayApiStatus(val status: String, val code: Int) {
    companion object {
        fun parse(json: JsonItem): Outcome<PayApiStatus> {
            try {
                val jsonMap = json.requireMap()
                val status = jsonMap.requireString("status")
                val code = jsonMap.requireInt("code")

                // For error statuses the data map is required, so its absence becomes a parsing
                // failure, while a missing message only leaves the error code null.
                if (APIError.isErrorStatus(status, code)) {
                    val data = jsonMap.require("data").requireMap()
                    return failure(APIError(status, code, data.getString("message")?.let { parseErrorCode(it) }))
                }

                return success(PayApiStatus(status, code))
            } catch (e: RuntimeException) {
                return failure(JSONParsingError.deserializationError(json, e as YSError))
            }
        }
    }
}
