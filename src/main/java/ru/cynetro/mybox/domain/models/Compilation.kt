/*
 * Immutable record for a compilation: a typed, titled group of short product entries with optional
 * color and images.
 */
package ru.cynetro.mybox.domain.models

import ru.cynetro.mybox.domain.models.common.Color

data class Compilation(
    val id: String,
    val type: CompilationType,
    val title: String,
    val description: String,
    val color: Color?,
    val products: List<ProductShort>,
    val schedule: String,
    val imageListUrl: String?,
    val imageUrl: String?
)
