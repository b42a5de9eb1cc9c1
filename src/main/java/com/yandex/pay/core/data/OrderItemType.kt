package com.yandex.pay.core.data

import com.yandex.xplat.yandex.pay.OrderItemTypes

/**
 * Lists four item kinds, each mapped one-to-one onto the OrderItemTypes constant of the same name.
 * The exhaustive when forces a mapping for any constant added here.
 */
enum class OrderItemType {
    Pickup,
    Shipping,
    Discount,
    Promocode;

    internal fun toXplatType(): OrderItemTypes = when (this) {
        Pickup -> OrderItemTypes.Pickup
        Shipping -> OrderItemTypes.Shipping
        Discount -> OrderItemTypes.Discount
        Promocode -> OrderItemTypes.Promocode
    }
}
