/*
 * Five card-binding service error codes, kept in lower camel case.
 */
package com.yandex.xplat.yandex.pay

enum class CardBindingServiceErrorCode {
    cancelled,
    challengeHandlingError,
    challengeInvalidRedirectUrl,
    emptyOAuthToken,
    undefinedStatus,
}
