package com.yandex.xplat.common

/**
 * NetworkError is the sealed base for network errors carried as YSError.
 */
sealed class NetworkError
private constructor(message: String, platformError: Throwable? = null) : YSError(message, platformError) {
    // The constructor takes only a message, so no platform cause is attached.
    class NetworkErrorTransportFailure(message: String) : NetworkError(message)
}
