/*
 * Adds an optional 3ds status to the common status fields. It parses the base fields with
 * ValvaroResponse.baseFromJsonItem and then reads status_3ds from the same object.
 */
package com.yandex.xplat.yandex.pay

import app.json.JsonItem
import app.json.Outcome
import com.yandex.xplat.common.parseJsonItem

open class ValvaroStatus3dsResponse: ValvaroResponse {

    val status3ds: String?

    constructor(
        status: String,
        statusCode: String?,
        statusDescription: String?,
        status3ds: String?
    ) : super(status, statusCode, statusDescription) {
        this.status3ds = status3ds
    }

    companion object {
        fun status3dsFromJsonItem(item: JsonItem): Outcome<ValvaroStatus3dsResponse> {
            return item.parseJsonItem {
                // A failed base parse is rethrown so this parse fails too. The fields are then
                // copied one by one because the base result is a plain ValvaroResponse, not this
                // subclass.
                val statusResponse = ValvaroResponse.baseFromJsonItem(it).getOrThrow()
                val json = it.requireMap()
                // When status_3ds is absent, status3ds stays null.
                val status3ds = json.getString("status_3ds")

                return@parseJsonItem ValvaroStatus3dsResponse(
                    statusResponse.status,
                    statusResponse.statusCode,
                    statusResponse.statusDescription,
                    status3ds
                )
            } as Outcome<ValvaroStatus3dsResponse>
        }
    }

}
