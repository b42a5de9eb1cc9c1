/*
 * Describes one entry of a product's composition: group and item ids, quantity, and regular and
 * special prices, all optional.
 */
package ru.cynetro.mybox.data.remote.entity

import ru.cynetro.mybox.domain.models.common.Price

data class ProductCompositionItemEntity(
    val compositionGroupId: String? = null,
    val compositionItemId: String? = null,
    val quantity: Int? = null,
    val price: Price? = null,
    val specialPrice: Price? = null,
    val specialId: String? = null
) : ApiEntity
