/*
 * Describes one cart line with product, quantity, prices, composition and free-quantity data; only
 * id has no default, so it must always be supplied.
 */
package ru.cynetro.mybox.data.remote.entity

import ru.cynetro.mybox.domain.models.common.Price

data class CartItemEntity(
    val id: String,
    val product: ProductEntity? = null,
    val quantity: Int? = null,
    val price: Price? = null,
    val specialPrice: Price? = null,
    val mutable: Boolean? = null,
    val specialId: String? = null,
    val promocodeId: String? = null,
    val composition: List<ProductCompositionItemEntity>? = null,
    val freeQuantity: Int? = null,
    val freeQuantityBlocked: Boolean? = null
) : ApiEntity
