/*
 * Describes a product compilation with an id, type, text, Color, schedule, short products and two
 * image strings.
 */
package ru.cynetro.mybox.data.remote.entity

import ru.cynetro.mybox.domain.models.common.Color

/**
 * Every field except id is nullable and defaults to null.
 */
data class CompilationEntity(
    val id: String,
    val type: String? = null,
    val title: String? = null,
    val description: String? = null,
    val color: Color? = null,
    val products: List<ProductShortEntity>? = null,
    val schedule: String? = null,
    val smallImage: String? = null,
    val image: String? = null
) : ApiEntity
