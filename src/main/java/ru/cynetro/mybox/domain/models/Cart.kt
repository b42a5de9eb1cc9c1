package ru.cynetro.mybox.domain.models

/**
 * A null promocodes list is not equal to an empty one.
 */
data class Cart(
    val items: List<CartItem> = emptyList(),
    val amount: Amount? = null,
    val promocodes: List<Promocode>? = null,
    val allowableBonuses: Int? = null,
) {
    companion object {
        /**
         * Equal to any Cart built with all defaults.
         */
        val EMPTY_CART = Cart()
    }
}
