/*
 * Builds the navigation commands used by the push-login screen. Every target except name entry is
 * a NavigationCommand.MapAction wrapping an AuthFlowFragmentDirections action. toEnterName instead
 * issues a plain Navigate with this screen's own action. The bonuses and map variants differ from
 * their siblings only by the arguments they pass.
 */
package ru.cynetro.mybox.presentation.features.login.gsmpush

import navigation.AuthFlowFragmentDirections
import ru.cynetro.mybox.presentation.base.NavigationCommand
import ru.cynetro.mybox.presentation.features.map.MapFragmentMode

class GsmPushDestinations {

    fun toHome() =
        NavigationCommand.MapAction(destination = AuthFlowFragmentDirections.actionAuthFlowFragmentToApp())

    fun toCatalog() =
        NavigationCommand.MapAction(destination = AuthFlowFragmentDirections.actionAuthFlowFragmentToCartFlowFragment())

    /**
     * Same cart-flow action as toCatalog; the only difference is that
     * openBonusesRegistrationScreen is set to true.
     */
    fun toBonuses() =
        NavigationCommand.MapAction(
            destination = AuthFlowFragmentDirections.actionAuthFlowFragmentToCartFlowFragment(
                openBonusesRegistrationScreen = true
            )
        )

    fun toDashboard() =
        NavigationCommand.MapAction(
            destination = AuthFlowFragmentDirections.actionAuthFlowFragmentToDashboardFlowFragment()
        )

    fun toEnterName() =
        NavigationCommand.Navigate(destination = GsmPushFragmentDirections.actionToEnterName())

    fun toFavorites() =
        NavigationCommand.MapAction(destination = AuthFlowFragmentDirections.actionAuthFlowFragmentToFavoritesFlowFragment())

    /**
     * Opens the map flow in MapFragmentMode.WHERE_TO_EAT. The view model picks this whenever the
     * user has no selected address.
     */
    fun toMapWhereToEat() =
        NavigationCommand.MapAction(
            destination = AuthFlowFragmentDirections.actionAuthFlowFragmentToMapFlowFragment(
                mapMode = MapFragmentMode.WHERE_TO_EAT
            )
        )

}
