/*
 * Parses a card-sync reply: PayApiStatus.parse reads status and code, and then the "data" map is
 * passed to UserCard.fromJSONItem. getOrThrow turns a card parsing failure into a throw inside the
 * parseJsonItem block.
 */
package com.yandex.xplat.yandex.pay

import app.json.JsonItem
import app.json.Outcome
import com.yandex.xplat.common.parseJsonItem

open class SyncUserCardResponse(status: String, code: Int, val card: UserCard) : PayApiStatus(status, code) {
    companion object {
        fun fromJSONItem(json: JsonItem): Outcome<SyncUserCardResponse> {
            return PayApiStatus.parse(json).flatMap { baseResponse ->
                parseJsonItem(json) {
                    val item = it.requireMap().require("data").requireMap()
                    SyncUserCardResponse(
                        baseResponse.status, baseResponse.code, UserCard.Companion.fromJSONItem(item).getOrThrow()
                    )
                }
            }
        }
    }
}
