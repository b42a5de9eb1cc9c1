/*
 * Describes a displayable banner that can be passed as a Parcelable; image and text colour may be
 * absent.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import ru.cynetro.mybox.domain.models.common.Color

@Parcelize
data class Banner(
    val id: String,
    val name: String,
    val description: String,
    val image: String?,
    val textColor: Color?,
) : Parcelable
