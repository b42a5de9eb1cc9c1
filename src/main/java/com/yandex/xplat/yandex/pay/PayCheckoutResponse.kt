/*
 * Turns a checkout reply into a PayCheckoutResponse in two stages. It first reads the shared
 * status and code through PayApiStatus.parse, and only then, through flatMap, reads the checkout
 * fields under "data". If the base parse fails, the second stage never runs.
 */
package com.yandex.xplat.yandex.pay

import app.json.JsonItem
import app.json.Outcome
import app.pay.request.parseCardNetwork
import app.pay.request.parsePaymentMethodType
import com.yandex.xplat.common.parseJsonItem

open class PayCheckoutResponse(
    status: String,
    code: Int,
    val paymentToken: String,
    val paymentMethodType: PaymentMethodTypes,
    val paymentMethodCardLastDigits: String?,
    val paymentCardNetwork: CardNetworks?
) : PayApiStatus(status, code) {
    companion object {
        fun fromJSONItem(json: JsonItem): Outcome<PayCheckoutResponse> {
            return PayApiStatus.parse(json).flatMap { baseResponse ->
                parseJsonItem(json) {
                    val result = it.requireMap().require("data").requireMap()
                    val paymentToken = result.requireString("payment_token")
                    val paymentMethodInfo = result.require("payment_method_info").requireMap()
                    // card_network and card_last4 are optional: when they are absent, the matching
                    // fields stay null and parseCardNetwork is not called.
                    val cardNetworkStr = paymentMethodInfo.getString("card_network")
                    PayCheckoutResponse(
                        baseResponse.status,
                        baseResponse.code,
                        paymentToken,
                        parsePaymentMethodType(paymentMethodInfo.requireString("type"))!!,
                        paymentMethodInfo.getString("card_last4"),
                        cardNetworkStr?.let { cN -> parseCardNetwork(cN) }
                    )
                }
            }
        }
    }
}
