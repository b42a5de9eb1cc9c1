/*
 * Product summary as sent by the API. Only id is required; every other field is nullable and
 * defaults to null. Some fields use domain types directly: Color, Price and ProductType.
 */
package ru.cynetro.mybox.data.remote.entity

import ru.cynetro.mybox.domain.models.ProductType
import ru.cynetro.mybox.domain.models.common.Color
import ru.cynetro.mybox.domain.models.common.Price

data class ProductShortEntity(
    val id: String,
    val active: Boolean? = null,
    val availableForOrder: Boolean? = null,
    val category: CategoryShortEntity? = null,
    val color: Color? = null,
    val image: String? = null,
    val favorite: Boolean? = null,
    val markers: List<ProductMarkerEntity>? = null,
    val title: String? = null,
    val price: Price? = null,
    val specialPrice: Price? = null,
    val minQuantityForOrder: Int? = null,
    val maxQuantityForOrder: Int? = null,
    val itemsCount: Int? = null,
    val personalGoods: Boolean? = null,
    val selectionTypes: List<ProductSelectionType>? = null,
    val defaultComposition: List<ProductCompositionItemEntity>? = null,
    val type: ProductType? = null,
    val weight: Int? = null,
    val isOnStop: Boolean? = null
) : ApiEntity
