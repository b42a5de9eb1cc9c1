/*
 * Marks which screen opened the invalid-items dialog; this controls where cart results appear.
 */
package ru.cynetro.mybox.presentation.features.cart.invalid

enum class FromDestination {
    DASHBOARD,
    CART,
}
