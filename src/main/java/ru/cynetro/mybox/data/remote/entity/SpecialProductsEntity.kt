/*
 * Optional title heading an optional list of short products.
 */
package ru.cynetro.mybox.data.remote.entity

data class SpecialProductsEntity(
    val title: String? = null,
    val products: List<ProductShortEntity>? = null
): ApiEntity
