package com.yandex.xplat.yandex.pay

/**
 * Which side an error came from.
 */
enum class ExternalErrorTrigger {
    internal_sdk,
    mobile_backend,
    valvaro,
}
