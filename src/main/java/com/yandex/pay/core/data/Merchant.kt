/*
 * Parcelable merchant details; toXplat passes only the id string and the name to IdNameParams and
 * leaves url out.
 */
package com.yandex.pay.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Merchant details.
 */
@Parcelize
class Merchant(
    val id: MerchantId,
    val name: String,
    val url: String,
) : Parcelable {

    fun toXplat(): app.pay.request.IdNameParams =
        app.pay.request.IdNameParams(
            id = id.value,
            name = name
        )
}
