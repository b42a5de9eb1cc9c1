/*
 * Describes one item listed in a composition group; only id is required, and every other field
 * defaults to null when not given.
 */
package ru.cynetro.mybox.data.remote.entity

import ru.cynetro.mybox.domain.models.common.Color
import ru.cynetro.mybox.domain.models.common.Price

data class CompositionItemEntity(
    val id: String,
    val title: String? = null,
    val image: String? = null,
    val weight: Double? = null,
    val price: Price? = null,
    val color: Color? = null,
    val count: Double? = null,
    val itemsCount: Int? = null,
    val removeable: Boolean? = null,
    val maxCount: Int? = null
) : ApiEntity
