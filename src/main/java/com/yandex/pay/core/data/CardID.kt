package com.yandex.pay.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Card identifier.
 */
@Parcelize
@JvmInline
value class CardID private constructor(val value: String) : Parcelable {
    companion object {
        /**
         * The value is wrapped exactly as given, without any checks.
         */
        fun from(value: String): CardID = CardID(value)

        /**
         * Whether two ids name the same card.
         */
        fun valuesEqual(first: CardID, second: CardID): Boolean = first.value == second.value
    }
}
