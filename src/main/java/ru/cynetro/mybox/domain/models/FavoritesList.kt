package ru.cynetro.mybox.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Модель списка избранных товаров
 */
@Parcelize
data class FavoritesList(
    /**
     * Список избранных товаров
     */
    val items: List<FavoriteItem>,

    /**
     * Название списка избранных товаров
     */
    val title: String,
) : Parcelable {

    companion object {
        /**
         * Items is an empty non-null list, so callers can iterate without null checks.
         */
        val EMPTY = FavoritesList(
            items = emptyList(),
            title = "",
        )
    }
}
