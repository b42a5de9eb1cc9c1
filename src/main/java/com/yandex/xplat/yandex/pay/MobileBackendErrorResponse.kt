/*
 * Models an error body from the mobile backend and parses it from JSON, where status, code and
 * req_id are required and message is optional.
 */
package com.yandex.xplat.yandex.pay

import app.json.JsonItem
import app.json.Outcome
import com.yandex.xplat.common.parseJsonItem

open class MobileBackendErrorResponse {

    val status: String
    val code: Int
    val reqID: String
    val message: String?

    constructor(status: String, code: Int, reqID: String, message: String?) {
        this.status = status
        this.code = code
        this.reqID = reqID
        this.message = message
    }

    companion object {
        fun fromJsonItem(item: JsonItem): Outcome<MobileBackendErrorResponse> {
            // A missing or mistyped required field makes requireString or requireInt fail, so no
            // partial response is built, while a missing message just gives null.
            return item.parseJsonItem {
                val map = it.requireMap()

                val status = map.requireString("status")
                val code = map.requireInt("code")
                val reqID = map.requireString("req_id")
                val message: String? = map.getString("message")

                return@parseJsonItem MobileBackendErrorResponse(status, code, reqID, message)
            } as Outcome<MobileBackendErrorResponse>
        }
    }

}
