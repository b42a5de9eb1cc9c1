/*
 * Has a single payment method kind, Card, mapped both ways to PaymentMethodTypes.CARD through
 * exhaustive when expressions.
 */
package com.yandex.pay.core.data

import com.yandex.xplat.yandex.pay.PaymentMethodTypes

public enum class PaymentMethodType {
    Card;

    internal fun toXplatType(): PaymentMethodTypes = when (this) {
        Card -> PaymentMethodTypes.CARD
    }

    companion object {
        internal fun fromXplat(xplat: PaymentMethodTypes): PaymentMethodType = when (xplat) {
            PaymentMethodTypes.CARD -> Card
        }
    }
}
