/*
 * Wraps an order id string as a parcelized inline class; create passes the value through
 * normalize, which returns it unchanged.
 */
package com.yandex.pay.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
@Suppress("EXPERIMENTAL_FEATURE_WARNING")
public inline class OrderID internal constructor(
    public val value: String
) : Parcelable {
    companion object {
        fun create(value: String): OrderID = OrderID(normalize(value))

        private fun normalize(value: String) = value
    }
}
