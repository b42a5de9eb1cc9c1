/*
 * Reads the identifier of a newly bound card from a response shaped like {"binding": {"id":
 * "..."}} and returns the result or failure as an Outcome built by parseJsonItem.
 */
package com.yandex.xplat.yandex.pay

import app.json.JsonItem
import app.json.Outcome
import com.yandex.xplat.common.JSONItemKind
import com.yandex.xplat.common.JSONParsingError
import com.yandex.xplat.common.parseJsonItem
import com.yandex.xplat.common.toNullable

open class NewCardBindingResponse(bindingId: String) {
    val bindingId: String = bindingId
    companion object {
        /**
         * A missing key throws queryKeyOfKindError naming the outer item passed in, not the map that was
         * searched.
         */
        private fun extractId(item: JsonItem, m: Map<String, JsonItem>, key: String): String {
            toNullable(m[key])?.let {
                return it.requireString().value
            } ?: run {
                throw JSONParsingError.queryKeyOfKindError(item, key, JSONItemKind.STRING)
            }
        }

        /**
         * Both the top level and "binding" must be maps, and "id" must be a string; for
         * {"binding":{"id":"b1"}}, bindingId is "b1".
         */
        fun fromJsonItem(item: JsonItem): Outcome<NewCardBindingResponse> {
            return parseJsonItem(item) {
                val result = it.requireMap()
                val bindingInfo = result.requireMap("binding")
                NewCardBindingResponse(extractId(result, bindingInfo, "id"))
            }
        }
    }
}
