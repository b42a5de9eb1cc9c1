/*
 * Full description of a special: id, title and description are required, while the condition,
 * image, color, date range, product list and product heading may all be null.
 */
package ru.cynetro.mybox.domain.models

import ru.cynetro.mybox.domain.models.common.Color
import ru.cynetro.mybox.domain.models.common.DateOnly

data class SpecialDetail(val id: String,
                         val title: String,
                         val description: String,
                         val condition: String?,
                         val imageUrl: String?,
                         val color: Color?,
                         val startDate: DateOnly?,
                         val endDate: DateOnly?,
                         val products: List<ProductShort>?,
                         val productsTitle: String?)
