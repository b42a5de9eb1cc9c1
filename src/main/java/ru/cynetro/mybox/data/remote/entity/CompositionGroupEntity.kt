/*
 * Describes a composition group: a required id, with nullable title, required quantity, sort
 * order, type and nested items.
 */
package ru.cynetro.mybox.data.remote.entity

import ru.cynetro.mybox.domain.models.CompositionType

data class CompositionGroupEntity(
    val id: String,
    val title: String? = null,
    val requiredQuantity: Int? = null,
    val sortOrder: Int? = null,
    val type: CompositionType? = null,
    val items: List<CompositionItemEntity>? = null
) : ApiEntity
