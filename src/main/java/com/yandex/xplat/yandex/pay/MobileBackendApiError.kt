package com.yandex.xplat.yandex.pay

/**
 * An error the mobile backend answered with; it keeps the parsed response.
 */
open class MobileBackendApiError(val response: MobileBackendErrorResponse) : NetworkServiceError(
    ExternalErrorKind.network,
    ExternalErrorTrigger.mobile_backend,
    response.code,
    "Mobile backend error: status - ${response.status}, code - ${response.code}, req_id - ${response.reqID}, message - ${response.message ?: "N/A"}"
)
