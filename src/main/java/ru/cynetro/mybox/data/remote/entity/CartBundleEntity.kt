/*
 * Holds one cart response: the cart, added and removed items, recommendations, a menu id and an
 * error, each defaulting to null.
 */
package ru.cynetro.mybox.data.remote.entity

data class CartBundleEntity(
    val cart: CartEntity? = null,
    val changed: Boolean? = null,
    val removedItems: List<CartItemEntity>? = null,
    val addedItems: List<CartItemEntity>? = null,
    val recommendations: CartRecommendationsEntity? = null,
    val recommendationList: List<CartRecommendationsListItemEntity>? = null,
    val menuId: String? = null,
    val error: CartErrorEntity? = null
) : ApiEntity
