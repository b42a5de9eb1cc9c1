/*
 * Supplies navigation commands for the map menu entries. Each property is a getter, so every read
 * builds a fresh command from generated navigation directions. All entries except searchItem wrap
 * AuthFlowFragmentDirections actions in MapAction. searchItem wraps the SmsCodeFragmentDirections
 * action in a plain Navigate. The class holds no state.
 */
package map

import navigation.AuthFlowFragmentDirections
import ru.cynetro.mybox.presentation.base.NavigationCommand
import ru.cynetro.mybox.presentation.features.map.MapFragmentMode

class MapMenuItems() {

    val currentLocationItem: NavigationCommand.MapAction get() =
        NavigationCommand.MapAction(
            AuthFlowFragmentDirections.actionAuthFlowFragmentToApp()
        )

    val trafficItem: NavigationCommand.MapAction get() =
        NavigationCommand.MapAction(
            AuthFlowFragmentDirections.actionAuthFlowFragmentToCartFlowFragment()
        )

    /**
     * Uses the same action as trafficItem, but passes true as its argument.
     */
    val satelliteItem: NavigationCommand.MapAction get() =
        NavigationCommand.MapAction(
            AuthFlowFragmentDirections.actionAuthFlowFragmentToCartFlowFragment(
                true
            )
        )

    val layersItem: NavigationCommand.MapAction get() =
        NavigationCommand.MapAction(
            AuthFlowFragmentDirections.actionAuthFlowFragmentToDashboardFlowFragment()
        )

    val searchItem: NavigationCommand.Navigate get() =
        NavigationCommand.Navigate(
            SmsCodeFragmentDirections.actionToEnterName()
        )

    val parkingItem: NavigationCommand.MapAction get() =
        NavigationCommand.MapAction(
            AuthFlowFragmentDirections.actionAuthFlowFragmentToFavoritesFlowFragment()
        )

    /**
     * Passes MapFragmentMode.WHERE_TO_EAT as the action argument.
     */
    val whereToEatItem: NavigationCommand.MapAction get() =
        NavigationCommand.MapAction(
            AuthFlowFragmentDirections.actionAuthFlowFragmentToMapFlowFragment(MapFragmentMode.WHERE_TO_EAT)
        )

}
