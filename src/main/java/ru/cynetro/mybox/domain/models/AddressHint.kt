/*
 * Carries one parcelable address suggestion; only its id is required, and every other field
 * defaults to null.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddressHint(
    val id: String,
    val title: String? = null,
    val subtitle: String? = null,
    val query: String? = null,
    val safe: Boolean? = null,
    val location: Location? = null
) : Parcelable
