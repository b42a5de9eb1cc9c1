/*
 * An error that records a kind and a trigger besides its message, and optionally a numeric code
 * and a status string, which stays private.
 */
package com.yandex.xplat.yandex.pay

import com.yandex.xplat.common.YSError

open class ExternalConvertibleError : YSError {

    val kind: ExternalErrorKind
    val trigger: ExternalErrorTrigger
    val code: Int?
    private val status: String?

    constructor(kind: ExternalErrorKind,
                trigger: ExternalErrorTrigger,
                code: Int?,
                status: String?,
                message: String): super(message) {
        this.kind = kind
        this.trigger = trigger
        this.code = code
        this.status = status
    }

}
