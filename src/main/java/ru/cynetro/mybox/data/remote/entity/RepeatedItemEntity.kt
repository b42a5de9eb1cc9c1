/*
 * Pairs a product with its list of composition items; either may be null.
 */
package ru.cynetro.mybox.data.remote.entity

data class RepeatedItemEntity(
    val product: ProductEntity? = null,
    val composition: List<ProductCompositionItemEntity>? = null
) : ApiEntity
