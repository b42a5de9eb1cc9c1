/*
 * Maps each order item type to its upper-case name for JSON output.
 */
package app.pay.request

import com.yandex.xplat.yandex.pay.OrderItemTypes

internal fun orderItemTypeName(value: OrderItemTypes): String {
    return when (value) {
        OrderItemTypes.Pickup -> "PICKUP"
        OrderItemTypes.Shipping -> "SHIPPING"
        OrderItemTypes.Discount -> "DISCOUNT"
        OrderItemTypes.Promocode -> "PROMOCODE"
    }
}
