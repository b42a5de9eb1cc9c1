/*
 * Groups an order's price breakdown and bonuses; every field is optional and defaults to null.
 */
package ru.cynetro.mybox.data.remote.entity

import ru.cynetro.mybox.domain.models.common.Price

data class AmountEntity(
    val amount: Price? = null,
    val discount: Price? = null,
    val bonuses: Int? = null,
    val delivery: Price? = null,
    val saving: Price? = null,
    val total: Price? = null
) : ApiEntity
