/*
 * Models a shopping cart, with extension helpers for quantity counts, item lookups, filters on
 * product type, and defaults that turn a missing amount, bonus total or promocode list into 0 or
 * null.
 */
package ru.cynetro.mybox.domain.models

data class Cart(
    val items: List<CartItem> = emptyList(),
    val amount: Amount? = null,
    val promocodes: List<Promocode>? = null,
    val allowableBonuses: Int? = null,
) {
    companion object {
        val EMPTY_CART = Cart()
    }
}

fun Cart.count(): Int = items.sumOf { it.quantity }

/**
 * Returns the quantity of the first item for that product, or 0 if there is none.
 */
fun Cart.countDistinct(productId: String): Int = item(productId)?.quantity ?: 0

fun Cart.countDistinct(productShort: ProductShort): Int = countDistinct(productShort.id)

fun Cart.countDistinct(product: ProductDetail): Int = countDistinct(product.id)

/**
 * Matches on the product's id; itemById below matches on the cart item's own id instead.
 */
fun Cart.item(productId: String): CartItem? = items.firstOrNull { item -> item.product.id == productId }

fun Cart.item(productShort: ProductShort): CartItem? = item(productShort.id)

fun Cart.item(product: ProductDetail): CartItem? = item(product.id)

fun Cart.countOfPrimaryItems(): Int = items.takePrimary().sumOf { it.quantity }

/**
 * Primary items are those whose product type is not an add type.
 */
fun List<CartItem>.takePrimary() = filter { !it.product.type.isAdds() }

fun List<CartItem>.takeVisible() = filter { it.product.type.isVisible() }

/**
 * Only the first promocode in the list is treated as selected.
 */
fun Cart.selectedPromocode(): Promocode? = promocodes?.firstOrNull()

fun Cart.availableBonuses(): Int = allowableBonuses ?: 0

fun Cart.selectedBonuses(): Int = amount?.bonuses ?: 0

fun Cart.priceItems(): Int = amount?.amount?.value ?: 0

val Cart.isEmpty get() = items.isEmpty()

fun Cart.itemById(cartItemId: String): CartItem? {
    return items.firstOrNull { cartItemId == it.id }
}
