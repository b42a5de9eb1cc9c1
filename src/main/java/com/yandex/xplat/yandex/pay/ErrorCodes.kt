package com.yandex.xplat.yandex.pay

/**
 * Error codes the backend sends in the "message" of a failed response.
 */
enum class ErrorCodes {
    invalidVersion,
    codeCheckFailed,
    cardNotFound,
    merchantNotFound,
    merchantOriginError,
    invalidCurrency,
    invalidAmount,
    amountMismatch,
    amountLimitExceeded,
    invalidCountry,
    cardNetworkNotSupported,
    gatewayNotFound,
    insecureMerchantOrigin,
}
