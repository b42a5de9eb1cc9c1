/*
 * Four order item types, named in upper camel case.
 */
package com.yandex.xplat.yandex.pay

enum class OrderItemTypes {
    Pickup,
    Shipping,
    Discount,
    Promocode,
}
