/*
 * An error holding a status, a numeric code and optional error codes.
 */
package com.yandex.xplat.yandex.pay

import com.yandex.xplat.common.YSError

open class APIError: YSError {

    private val status: String
    val code: Int
    val errorCodes: ErrorCodes?

    constructor(status: String, code: Int, desc: ErrorCodes?, message: String = "Unknown API Error"): super(message) {
        this.status = status
        this.code = code
        this.errorCodes = desc
    }
    companion object {
        /**
         * Any code outside 200..299, or any status other than "success", counts as an error: (200,
         * "success") gives false, while (404, "success") gives true.
         */
        fun isErrorStatus(status: String, code: Int): Boolean {
            if (code > 299 || code < 200) return true
            if (status != "success") return true
            return false
        }
    }


}
