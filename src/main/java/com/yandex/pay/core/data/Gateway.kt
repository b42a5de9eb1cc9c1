/*
 * Parcelable value class for a gateway name, created only through from without validation.
 */
package com.yandex.pay.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Payment Gateway name.
 */
@Parcelize
@JvmInline
value class Gateway private constructor(val value: String) : Parcelable {
    companion object {
        fun from(value: String): Gateway = Gateway(value)
    }
}
