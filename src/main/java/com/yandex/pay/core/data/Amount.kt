package com.yandex.pay.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An amount to charge for the payment.
 */
@Parcelize
@JvmInline
value class Amount private constructor(val value: String) : Parcelable {

    fun toXplat(): String = value

    companion object {
        /**
         * No validation is done, so any string, even blank, becomes an Amount.
         */
        fun from(value: String): Amount = Amount(value)
    }
}
