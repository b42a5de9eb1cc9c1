/*
 * Cart contents, promocodes, bonus allowance and amount, all nullable and defaulting to null.
 */
package ru.cynetro.mybox.data.remote.entity

data class CartEntity(
    val items: List<CartItemEntity>? = null,
    val promocodes: List<PromocodeEntity>? = null,
    val allowableBonuses: Int? = null,
    val amount: AmountEntity? = null
) : ApiEntity
