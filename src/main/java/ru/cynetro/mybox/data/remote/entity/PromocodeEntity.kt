/*
 * Carries a promocode as received from the remote side; every field is nullable and defaults to
 * null, so any missing value stays null.
 */
package ru.cynetro.mybox.data.remote.entity

import ru.cynetro.mybox.domain.models.common.DateTime
import ru.cynetro.mybox.domain.models.common.Price

data class PromocodeEntity(
    val id: String? = null,
    val active: Boolean? = null,
    val discount: Price? = null,
    val discountPercent: Double? = null,
    val code: String? = null,
    val price: Price? = null,
    val description: String? = null,
    val products: List<SpecialProductEntity>? = null,
    val expiresIn: DateTime? = null
) : ApiEntity
