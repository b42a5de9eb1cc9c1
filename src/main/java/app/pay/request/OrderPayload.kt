/*
 * Serializes an order's id, total and item list to JSON.
 */
package app.pay.request

import app.json.JsonArray
import app.json.JsonItem
import app.json.JsonObject

open class OrderPayload(
    private val id: String,
    private val total: Amount2,
    private val items: List<OrderItem>,
) {
    open fun toJson(): JsonObject {
        return JsonObject()
            .putString("id", id)
            .put("total", total.toJson())
            .putIfNotNull("items",
                if (items.size > 0) JsonArray(items.mapTo(mutableListOf<JsonItem>()) {it.toJson() }) else null)
    }
}
