/*
 * Builds navigation commands for the bonuses flow: a direct move to bonus registration, or a login
 * action typed for cart bonuses.
 */
package app.providers

import app.attrs.GlobalActions
import ru.cynetro.mybox.presentation.base.NavigationCommand
import ru.cynetro.mybox.presentation.features.login.LoginType

class BonusesDestinations {

    fun getBonusesRegistration() = NavigationCommand.Navigate(NavActions.getBonusesRegistrationAction())

    fun getCartBonusesInfo() = NavigationCommand.MapAction(GlobalActions.loginAction(LoginType.CART_BONUSES_INFO))
}
