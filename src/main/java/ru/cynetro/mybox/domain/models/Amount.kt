/*
 * Groups a price breakdown of amount, discount, delivery, saving and total, plus a bonus count,
 * into one parcelable value.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.cynetro.mybox.domain.models.common.Price

@Parcelize
data class Amount(
    val amount: Price?,
    val discount: Price?,
    val bonuses: Int?,
    val delivery: Price?,
    val saving: Price?,
    val total: Price?
) : Parcelable
