/*
 * Models one of the user's payment cards and builds it from a JSON object. fromJSONItem reads all
 * fields inside a dive block and returns an Outcome, passing card network and card art to private
 * helpers. The imported parse functions turn the network code and the auth method names into
 * enums.
 */
package com.yandex.xplat.yandex.pay

import app.pay.request.parseAuthMethod
import app.pay.request.parseCardNetwork
import com.yandex.xplat.common.dive
import com.yandex.xplat.common.orNull
import app.json.JsonItem
import app.json.JsonObject
import app.json.ListUtils
import app.json.Outcome

open class UserCard(
        val id: String,
        val allowedAuthMethods: List<AuthMethods>,
        val issuerBank: String,
        val uid: Int,
        val cardNetwork: CardNetworks,
        val last4Digits: String,
        val cardArt: CardArt,
        val bin: String
) {

    companion object {
        fun fromJSONItem(json: JsonItem): Outcome<UserCard> {
            return json.dive {
                val obj = it.requireMap()
                val id = obj.requireString("id")
                val uid = obj.requireInt("uid")
                val last4Digits = obj.requireString("last4")
                val cardNetwork = parseCardNetworks(obj)
                val cardArt = parseCardArt(obj)
                val issuerBank = obj.requireString("issuer_bank")
                // Each array item must be a string, or the !! throws. Names that parseAuthMethod
                // does not recognise are dropped by mapNotNull, so ["A","B"] with only A known
                // gives a one-item list.
                val allowedAuthMethods = ListUtils.mapNotNull(obj.require("allowed_auth_methods").requireArray().items) { parseAuthMethod(it.asString()!!.value) }
                val bin = obj.requireString("bin")

                UserCard(id, allowedAuthMethods, issuerBank, uid, cardNetwork, last4Digits, cardArt, bin)
            }
        }

        private fun parseCardNetworks(json: JsonObject): CardNetworks {
            val code = json.requireString("card_network")
            // parseCardNetwork gives null for a code it does not know, and the !! then throws a
            // NullPointerException instead of yielding a card.
            return parseCardNetwork(code)!!
        }

        // Falls back to an empty card art when no pictures are present
        private fun parseCardArt(json: JsonObject): CardArt {
            return json.require("card_art").requireMap().find("pictures").orNull()?.requireMap()?.let { CardArt.fromJSONItem(it) } ?: CardArt(mutableMapOf())
        }
    }
}
