/*
 * Wraps a favourited product and its composition for diff-based list updates. Identity comes from
 * the id alone, while content equality compares every constructor field.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import diff.DiffItem

/**
 * Модель избранного товара
 */
@Parcelize
data class FavoriteItem(
    /**
     * Идентификатор элемента
     */
    val id: String,

    /**
     * Подробная информация о продукте
     */
    val product: ProductDetail,

    /**
     * Состав продукта
     */
    val composition: List<ProductCompositionItem>?,
) : Parcelable, DiffItem<FavoriteItem> {

    /**
     * The same id means the same row, even when the product data has changed.
     */
    override fun areItemsTheSame(other: FavoriteItem): Boolean = id == other.id

    override fun areContentsTheSame(other: FavoriteItem): Boolean = this == other
}
