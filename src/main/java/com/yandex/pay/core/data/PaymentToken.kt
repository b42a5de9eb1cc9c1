/*
 * Wraps a payment token string that is created through create or read from a parcel; toString
 * returns the bare token instead of the data-class form.
 */
package com.yandex.pay.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
public data class PaymentToken private constructor(
    private val value: String
) : Parcelable {

    public companion object {
        public fun create(value: String): PaymentToken {
            return PaymentToken(value)
        }
    }

    override fun toString(): String {
        return value
    }
}
