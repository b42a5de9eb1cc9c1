/*
 * Parcelable amount with an optional currency code; EMPTY is zero with no code.
 */
package ru.cynetro.mybox.domain.models.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Price(val value: Int, val code: String? = null) : Parcelable {

    companion object {
        val EMPTY = Price(0)
    }
}
