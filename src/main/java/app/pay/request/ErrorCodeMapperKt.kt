package app.pay.request

import com.yandex.xplat.yandex.pay.ErrorCodes
import java.util.Locale

/**
 * Matching ignores case independently of the device locale; any unlisted code returns null instead of
 * throwing.
 */
internal fun parseErrorCode(value: String): ErrorCodes? = when (value.uppercase(Locale.ROOT)) {
    "INVALID_VERSION" -> ErrorCodes.invalidVersion
    "CODE_CHECK_FAILED" -> ErrorCodes.codeCheckFailed
    "CARD_NOT_FOUND" -> ErrorCodes.cardNotFound
    "MERCHANT_NOT_FOUND" -> ErrorCodes.merchantNotFound
    "MERCHANT_ORIGIN_ERROR" -> ErrorCodes.merchantOriginError
    "INVALID_CURRENCY" -> ErrorCodes.invalidCurrency
    "INVALID_AMOUNT" -> ErrorCodes.invalidAmount
    "AMOUNT_MISMATCH" -> ErrorCodes.amountMismatch
    "AMOUNT_LIMIT_EXCEEDED" -> ErrorCodes.amountLimitExceeded
    "INVALID_COUNTRY" -> ErrorCodes.invalidCountry
    "CARD_NETWORK_NOT_SUPPORTED" -> ErrorCodes.cardNetworkNotSupported
    "GATEWAY_NOT_FOUND" -> ErrorCodes.gatewayNotFound
    "INSECURE_MERCHANT_ORIGIN" -> ErrorCodes.insecureMerchantOrigin
    else -> null
}
