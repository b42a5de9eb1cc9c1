/*
 * Parcelable value class for the gateway merchant identifier; from is its only, unchecked entry
 * point.
 */
package com.yandex.pay.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Merchant ID in the payment gateway.
 */
@Parcelize
@JvmInline
value class GatewayMerchantID private constructor(val value: String) : Parcelable {
    companion object {
        fun from(value: String): GatewayMerchantID = GatewayMerchantID(value)
    }
}
