/*
 * Parcelable wrapper for a color hex string, printed as that string.
 */
package ru.cynetro.mybox.domain.models.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Color(val colorHex: String) : Parcelable {
    override fun toString(): String = colorHex
}
