package com.yandex.pay.core.utils

/**
 * What went wrong, as far as it can be told to the user; the message may be missing.
 */
class ErrorDescriptor private constructor(val message: String?) {
    companion object {
        fun fromMessage(message: String?): ErrorDescriptor = ErrorDescriptor(message)

        fun describe(message: String?): ErrorDescriptor = fromMessage(message)
    }
}
