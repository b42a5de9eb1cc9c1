package com.yandex.pay.core.navigation

/**
 * Carries out navigation commands on the screen it is attached to.
 */
interface Navigator {
    fun applyCommands(commands: List<NavigationCommand>)

    fun isAttached(): Boolean
}
