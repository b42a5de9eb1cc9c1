/*
 * Parcelable pair of optional start and end strings; both default to null.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScheduleInterval(
    val start: String? = null,
    val end: String? = null
) : Parcelable
