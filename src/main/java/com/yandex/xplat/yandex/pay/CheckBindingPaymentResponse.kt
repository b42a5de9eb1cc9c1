/*
 * Represents a binding payment check result: the shared 3ds status fields plus the bound card id
 * and an optional 3ds redirect URL. fromJsonItem reuses the ValvaroStatus3dsResponse parser for
 * the shared fields, then reads card_id and redirect_3ds_url from the same JSON object.
 */
package com.yandex.xplat.yandex.pay

import app.json.JsonItem
import app.json.Outcome
import com.yandex.xplat.common.parseJsonItem

class CheckBindingPaymentResponse: ValvaroStatus3dsResponse {

    public val cardId: String
    public val redirectUrl: String?

    constructor(
        status: String,
        statusCode: String?,
        statusDescription: String?,
        cardId: String,
        redirectUrl: String?,
        status3ds: String?
    ) : super(status, statusCode, statusDescription, status3ds) {
        this.cardId = cardId
        this.redirectUrl = redirectUrl
    }

    companion object {
        fun fromJsonItem(item: JsonItem): Outcome<CheckBindingPaymentResponse> {
            return item.parseJsonItem {
                // A failed shared-field parse is rethrown here, so this parse fails with it before
                // card_id is read.
                val statusResponse = ValvaroStatus3dsResponse.status3dsFromJsonItem(it).getOrThrow()
                val json = it.requireMap()
                // card_id is required, while a missing redirect_3ds_url leaves redirectUrl null.
                val cardId = json.requireString("card_id")
                val redirectUrl = json.getString("redirect_3ds_url")
                val rrn = json.getString("rrn")

                return@parseJsonItem CheckBindingPaymentResponse(
                    statusResponse.status,
                    statusResponse.statusCode,
                    statusResponse.statusDescription,
                    cardId,
                    redirectUrl,
                    statusResponse.status3ds
                )
            } as Outcome<CheckBindingPaymentResponse>
        }
    }

}
