/*
 * Short form of a special for lists, keeping the id, title, description, image and color of
 * SpecialDetail but no dates, condition or products.
 */
package ru.cynetro.mybox.domain.models

import ru.cynetro.mybox.domain.models.common.Color

data class SpecialShort(val id: String,
                        val title: String,
                        val description: String,
                        val imageUrl: String?,
                        val color: Color?)
