/*
 * Groups recommended short products with a title, description and display color, all optional.
 */
package ru.cynetro.mybox.data.remote.entity

import ru.cynetro.mybox.domain.models.common.Color

data class CartRecommendationsEntity(
    val products: List<ProductShortEntity>? = null,
    val title: String? = null,
    val description: String? = null,
    val color: Color? = null
) : ApiEntity
