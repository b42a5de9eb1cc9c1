/*
 * Filter fields as received; all are nullable, and type reuses the domain ProductFilter.Type enum.
 */
package ru.cynetro.mybox.data.remote.entity

import ru.cynetro.mybox.domain.models.ProductFilter

data class ProductFilterEntity(
    val id: String?,
    val title: String?,
    val icon: String?,
    val type: ProductFilter.Type?
)
