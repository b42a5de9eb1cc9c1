/*
 * Favorite entry: a required id, with product and composition both defaulting to null.
 */
package ru.cynetro.mybox.data.remote.entity

data class FavoriteItemEntity(
    val id: String,
    val product: ProductEntity? = null,
    val composition: List<ProductCompositionItemEntity>? = null,
) : ApiEntity
