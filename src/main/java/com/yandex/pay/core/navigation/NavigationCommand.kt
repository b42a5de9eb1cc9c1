package com.yandex.pay.core.navigation

import com.yandex.pay.core.TelnoTiaResult

/**
 * One step for the navigator.
 */
sealed class NavigationCommand {
    /**
     * Ends the flow with the result.
     */
    class ShowResult(val result: TelnoTiaResult) : NavigationCommand()

    object Back : NavigationCommand()

    class Forward(val screen: NavigationScreen) : NavigationCommand()

    class Replace(val screen: NavigationScreen) : NavigationCommand()

    class Present(val screen: NavigationScreen) : NavigationCommand()
}
