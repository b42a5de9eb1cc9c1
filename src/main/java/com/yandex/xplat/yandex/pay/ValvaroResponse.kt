/*
 * Holds the status fields common to these backend responses and parses them from a JSON object.
 * Subclasses reuse this parse before reading their own fields.
 */
package com.yandex.xplat.yandex.pay

import app.json.JsonItem
import app.json.Outcome
import com.yandex.xplat.common.parseJsonItem

open class ValvaroResponse(
    val status: String,
    val statusCode: String?,
    val statusDescription: String?
    ) {

    companion object {
        fun baseFromJsonItem(item: JsonItem): Outcome<ValvaroResponse> {
            return item.parseJsonItem {
                val json = it.requireMap()

                // Only status is required, and status_code and status_desc become null when
                // absent.
                val status = json.requireString("status")
                val statusCode = json.getString("status_code")
                val statusDescription = json.getString("status_desc")

                return@parseJsonItem ValvaroResponse(status, statusCode, statusDescription)
            } as Outcome<ValvaroResponse>
        }
    }

}
