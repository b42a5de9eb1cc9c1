/*
 * One recommendation group with id, title, orderNumber and products, all nullable and with no
 * defaults.
 */
package ru.cynetro.mybox.data.remote.entity

data class ProductRecommendationsListItemEntity(
    val id: String?,
    val title: String?,
    val orderNumber: Int?,
    val products: List<ProductShortEntity>?
) : ApiEntity
