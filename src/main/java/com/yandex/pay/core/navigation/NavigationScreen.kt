package com.yandex.pay.core.navigation

import androidx.fragment.app.Fragment

/**
 * A screen of the payment sheet: how to make its fragment, and whether it stays in the back stack
 * (sticky) when another screen is shown over it.
 */
interface NavigationScreen {
    fun fragmentCreator(): () -> Fragment

    fun isSticky(): Boolean
}
