/*
 * Serializes an order line to JSON, with label and amount always present. Type and quantity appear
 * only when set, and the type is written by name.
 */
package app.pay.request

import app.json.JsonObject
import com.yandex.xplat.yandex.pay.OrderItemTypes

open class OrderItem(
    private val label: String,
    private val amount: String,
    private val type: OrderItemTypes?,
    private val quantity: Quantity?
) {
    open fun toJson(): JsonObject {
        return JsonObject()
            .putString("label", label)
            .putString("amount", amount)
            .putStringIfNotNull("type",
                if (type != null) orderItemTypeName(type) else null)
            .putIfNotNull("quantity", quantity?.toJson())
    }
}
