/*
 * fromErrorCodes turns each backend error code into the matching constant. OK and
 * UnknownValidationProblem are never produced by it.
 */
package com.yandex.pay.core.data

import com.yandex.xplat.yandex.pay.ErrorCodes

/**
 * Outcome of validating an order with the backend: OK, or what is wrong with it.
 */
public enum class ValidationResult {
    OK,
    InvalidVersion,
    CodeCheckFailed,
    CardNotFound,
    MerchantNotFound,
    MerchantOriginError,
    InvalidCurrency,
    InvalidAmount,
    AmountMismatch,
    AmountLimitExceeded,
    InvalidCountry,
    CardNetworkNotSupported,
    GatewayNotFound,
    InsecureMerchantOrigin,
    UnknownValidationProblem;

    companion object {
        /**
         * Lists thirteen codes with no else branch, so it compiles only while it covers every
         * ErrorCodes value; a code added on the cross-platform side must be mapped here too.
         */
        internal fun fromErrorCodes(code: ErrorCodes): ValidationResult = when (code) {
            ErrorCodes.invalidVersion -> InvalidVersion
            ErrorCodes.codeCheckFailed -> CodeCheckFailed
            ErrorCodes.cardNotFound -> CardNotFound
            ErrorCodes.merchantNotFound -> MerchantNotFound
            ErrorCodes.merchantOriginError -> MerchantOriginError
            ErrorCodes.invalidCurrency -> InvalidCurrency
            ErrorCodes.invalidAmount -> InvalidAmount
            ErrorCodes.amountMismatch -> AmountMismatch
            ErrorCodes.amountLimitExceeded -> AmountLimitExceeded
            ErrorCodes.invalidCountry -> InvalidCountry
            ErrorCodes.cardNetworkNotSupported -> CardNetworkNotSupported
            ErrorCodes.gatewayNotFound -> GatewayNotFound
            ErrorCodes.insecureMerchantOrigin -> InsecureMerchantOrigin
        }
    }
}
