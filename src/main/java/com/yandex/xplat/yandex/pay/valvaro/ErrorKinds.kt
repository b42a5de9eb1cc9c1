package com.yandex.xplat.yandex.pay.valvaro

import com.yandex.xplat.yandex.pay.ExternalErrorKind
import com.yandex.xplat.yandex.pay.ValvaroStatus3dsResponse

/**
 * The binding backend reports failures of the payment network behind it, so each of its errors
 * is of the network kind.
 */
internal object ErrorKinds {
    fun of(response: ValvaroStatus3dsResponse): ExternalErrorKind = ExternalErrorKind.network
}
