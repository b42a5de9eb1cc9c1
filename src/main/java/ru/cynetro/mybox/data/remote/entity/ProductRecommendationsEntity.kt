/*
 * Titled group of short products; both fields are optional and default to null.
 */
package ru.cynetro.mybox.data.remote.entity

data class ProductRecommendationsEntity(
    val products: List<ProductShortEntity>? = null,
    val title: String? = null
) : ApiEntity
