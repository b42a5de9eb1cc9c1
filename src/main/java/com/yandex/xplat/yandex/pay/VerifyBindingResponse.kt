/*
 * Reads purchase_token straight from the top-level JSON object. Unlike the other responses, it
 * carries no PayApiStatus and looks under no data field.
 */
package com.yandex.xplat.yandex.pay

import com.yandex.xplat.common.dive
import app.json.JsonItem
import app.json.Outcome

open class VerifyBindingResponse(
        val purchaseToken: String
)
{
    companion object {
        fun fromJsonItem(item: JsonItem): Outcome<VerifyBindingResponse> {
            return item.dive {
                val obj = it.requireMap()
                val purchaseToken = obj.requireString("purchase_token")

                VerifyBindingResponse(purchaseToken)
            }
        }
    }
}
