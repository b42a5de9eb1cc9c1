/*
 * Full special-offer record: only id is required, every other field defaults to null when absent,
 * and products nest in a titled SpecialProductsEntity.
 */
package ru.cynetro.mybox.data.remote.entity

import ru.cynetro.mybox.domain.models.common.Color
import ru.cynetro.mybox.domain.models.common.DateOnly

data class SpecialEntity(
    val id: String,
    val color: Color? = null,
    val conditions: String? = null,
    val description: String? = null,
    val endDate: DateOnly? = null,
    val image: String? = null,
    val name: String? = null,
    val startDate: DateOnly? = null,
    val categoriesIds: List<String>? = null,
    val products: SpecialProductsEntity? = null
): ApiEntity
