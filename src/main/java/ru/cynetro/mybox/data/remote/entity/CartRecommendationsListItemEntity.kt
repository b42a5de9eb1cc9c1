/*
 * Holds an id, title, order number and short products, all nullable.
 */
package ru.cynetro.mybox.data.remote.entity

data class CartRecommendationsListItemEntity(
    val id: String?,
    val title: String?,
    val orderNumber: Int?,
    val products: List<ProductShortEntity>?
) : ApiEntity
