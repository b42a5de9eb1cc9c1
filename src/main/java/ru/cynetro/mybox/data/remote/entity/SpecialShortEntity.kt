/*
 * Condensed special offer holding an id plus optional color, name, description and image.
 */
package ru.cynetro.mybox.data.remote.entity

import ru.cynetro.mybox.domain.models.common.Color

data class SpecialShortEntity(
    val id: String,
    val color: Color? = null,
    val name: String? = null,
    val description: String? = null,
    val image: String? = null,
): ApiEntity
