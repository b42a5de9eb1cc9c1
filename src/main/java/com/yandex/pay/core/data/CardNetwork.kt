/*
 * Maps the three networks one-to-one onto the cross-platform CardNetworks values and back, so a
 * round trip gives the same constant.
 */
package com.yandex.pay.core.data

import com.yandex.xplat.yandex.pay.CardNetworks

/**
 * Card payment systems a merchant may accept.
 */
public enum class CardNetwork {
    Visa,
    MasterCard,
    MIR;

    /**
     * Both whens have no else branch, so a new constant on either side fails to compile until it
     * is mapped.
     */
    internal fun toXplat(): CardNetworks = when (this) {
        Visa -> CardNetworks.VISA
        MasterCard -> CardNetworks.MASTERCARD
        MIR -> CardNetworks.MIR
    }

    companion object {
        internal fun fromXplat(xplat: CardNetworks): CardNetwork = when (xplat) {
            CardNetworks.VISA -> Visa
            CardNetworks.MASTERCARD -> MasterCard
            CardNetworks.MIR -> MIR
        }
    }
}
