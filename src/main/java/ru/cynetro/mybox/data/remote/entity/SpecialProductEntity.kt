/*
 * Pairs an optional short product with its optional special price.
 */
package ru.cynetro.mybox.data.remote.entity

import ru.cynetro.mybox.domain.models.common.Price

data class SpecialProductEntity(
    val product: ProductShortEntity? = null,
    val specialPrice: Price? = null,
): ApiEntity
