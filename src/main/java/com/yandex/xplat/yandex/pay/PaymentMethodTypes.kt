/*
 * Payment method types; CARD is the only one.
 */
package com.yandex.xplat.yandex.pay

enum class PaymentMethodTypes {
    CARD,
}
