/*
 * Parcelable wrapper for a phone string, printed as the raw string.
 */
package ru.cynetro.mybox.domain.models.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Phone(val phone: String) : Parcelable {
    override fun toString(): String {
        return phone
    }
}
