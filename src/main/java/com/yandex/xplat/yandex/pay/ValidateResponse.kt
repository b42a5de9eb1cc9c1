/*
 * Turns a JSON response that carries only the shared status and code into a ValidateResponse,
 * reading no body fields.
 */
package com.yandex.xplat.yandex.pay

import app.json.JsonItem
import app.json.Outcome

open class ValidateResponse(
        status: String,
        code: Int
) : PayApiStatus(status, code) {
    companion object {
        fun fromJSONItem(json: JsonItem): Outcome<ValidateResponse> {
            return PayApiStatus.parse(json).map { ValidateResponse(it.status, it.code) }
        }
    }
}
