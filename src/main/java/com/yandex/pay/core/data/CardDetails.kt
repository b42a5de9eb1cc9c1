/*
 * Holds the card fields for a payment and converts them to the xplat request model; EMPTY is the
 * blank value that isEmpty compares against.
 */
package com.yandex.pay.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Details of a selected bank card.
 */
@Parcelize
internal data class CardDetails(
    /**
     * Card PAN number.
     */
    val number: String,
    /**
     * Expiration month.
     */
    val expirationMonth: Int?,
    /**
     * Expiration year.
     */
    val expirationYear: Int?,
    /**
     * Card verification number.
     */
    val cvn: String,
) : Parcelable {
    /**
     * Uses data-class equality, so this is true only when number and cvn are empty and both expiry
     * fields are null.
     */
    val isEmpty: Boolean
        get() = this == EMPTY

    val hasNumber: Boolean
        get() = number.isNotBlank()

    /**
     * A null expiry month or year becomes the text "null", because toString is called on the
     * nullable Int.
     */
    fun toXplat(): app.pay.request.CardDetails {
        return app.pay.request.CardDetails(
            cardNumber = number,
            expirationMonth = expirationMonth.toString(),
            expirationYear = expirationYear.toString(),
            cvn = cvn
        )
    }

    companion object {
        val EMPTY = CardDetails("", null, null, "")
    }
}
