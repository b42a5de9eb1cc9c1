/*
 * Builds a map from each key of a JSON object to the "uri" string of the object stored under that
 * key.
 */
package com.yandex.xplat.yandex.pay

import app.json.JsonObject
import app.json.forEachEntry
import app.json.putAndReturn

open class CardArt(public val pictures: Map<String, String>) {
    companion object {
        fun fromJSONItem(json: JsonObject): CardArt {
            val pictures = mutableMapOf<String, String>()
            // Every value must be an object with a "uri" string, or the !! calls throw.
            forEachEntry(json.entries) { value, key ->
                val pictureJson = value.asMap()!!
                pictures.putAndReturn(key, pictureJson.getString("uri")!!)
            }
            return CardArt(pictures)
        }
    }

}
