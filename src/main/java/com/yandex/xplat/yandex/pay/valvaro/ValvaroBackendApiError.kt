/*
 * Turns a Valvaro 3DS status response into a network service error tagged with the Valvaro
 * trigger.
 */
package com.yandex.xplat.yandex.pay.valvaro

import com.yandex.xplat.yandex.pay.ValvaroStatus3dsResponse
import com.yandex.xplat.yandex.pay.ExternalErrorTrigger
import com.yandex.xplat.yandex.pay.NetworkServiceError

/**
 * The message always includes the status, and a missing code, 3DS status or description prints as
 * N/A.
 */
class ValvaroBackendApiError(private val response: ValvaroStatus3dsResponse) : NetworkServiceError(
    ErrorKinds.of(response),
    ExternalErrorTrigger.valvaro,
    null,
    "Valvaro Error: status - ${response.status}, code - ${response.statusCode ?: "N/A"}, status_3ds - ${response.status3ds ?: "N/A"}, description - ${response.statusDescription ?: "N/A"}"
)
