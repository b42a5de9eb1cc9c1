package com.yandex.xplat.common

/**
 * How request parameters are sent: URL-encoded (query string or form body) or as a JSON body.
 */
enum class RequestEncodingKind {
    URL,
    JSON,
}
