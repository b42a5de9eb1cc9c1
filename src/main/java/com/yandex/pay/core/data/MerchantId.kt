/*
 * Parcelable value class for a merchant identifier, built only through from; Merchant.toXplat
 * reads its raw value.
 */
package com.yandex.pay.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Merchant identifier.
 */
@Parcelize
@JvmInline
value class MerchantId private constructor(
    val value: String,
) : Parcelable {
    companion object {
        fun from(value: String): MerchantId = MerchantId(value)
    }
}
