/*
 * Says where the login screen was opened from.
 */
package ru.cynetro.mybox.presentation.features.login

enum class LoginType {
    INITIAL, DASHBOARD, CART, CART_BONUSES_INFO, FAVORITES, PHONE_EDIT, OTHER
}
