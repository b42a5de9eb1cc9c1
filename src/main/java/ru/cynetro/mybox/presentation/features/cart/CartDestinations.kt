/*
 * Builds the navigation commands the cart screen issues, each wrapping one ScreenFactory action in
 * NavigationCommand.Navigate.
 */
package ru.cynetro.mybox.presentation.features.cart

import ru.cynetro.mybox.presentation.base.NavigationCommand

class CartDestinations {

    /**
     * authScreen leads to the bonuses info action.
     */
    fun authScreen() =
        NavigationCommand.Navigate(ScreenFactory.actionToBonusesInfo())

    fun loyaltyRegistrationScreen() =
        NavigationCommand.Navigate(ScreenFactory.actionToBonusesRegistration())

    fun bonusesScreen() =
        NavigationCommand.Navigate(ScreenFactory.actionToBonusesSelect())
}
