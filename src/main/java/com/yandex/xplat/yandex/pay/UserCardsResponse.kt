/*
 * Parses the user's card list response, reading the shared status first and then the cards array
 * under data.
 */
package com.yandex.xplat.yandex.pay

import com.yandex.xplat.common.dive
import app.json.JsonItem
import app.json.ListUtils
import app.json.Outcome

open class UserCardsResponse(
        status: String,
        code: Int,
        val cards: List<UserCard>
) : PayApiStatus(status, code) {
    companion object {
        fun fromJSONItem(json: JsonItem): Outcome<UserCardsResponse> {
            return PayApiStatus.parse(json).flatMap { status -> json.dive {
                val obj = it.requireMap()
                val data = obj.require("data").requireMap()
                val cards = parseCards(data.requireArray("cards"))
                UserCardsResponse(status.status, status.code, cards)
            }}
        }

        private fun parseCards(items: List<JsonItem>): List<UserCard> {
            // When getValue() gives null for a card's parse result, that card is left out, so one
            // malformed card shortens the list instead of failing the whole response.
            return ListUtils.mapNotNull(items) { UserCard.fromJSONItem(it).getValue() }
        }
    }
}
