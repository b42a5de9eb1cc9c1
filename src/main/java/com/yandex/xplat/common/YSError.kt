package com.yandex.xplat.common

/**
 * YSError is the base error type, a RuntimeException with a message and an optional platform
 * cause.
 */
open class YSError(override val message: String, cause: Throwable? = null) : java.lang.RuntimeException(message, cause) {
}
