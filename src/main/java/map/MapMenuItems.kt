package map

import navigation.AuthFlowFragmentDirections
import ru.cynetro.mybox.presentation.base.NavigationCommand
import ru.cynetro.mybox.presentation.features.map.MapFragmentMode

/**
 * Maps map menu entries to navigation commands; every entry except search is a MapAction built
 * from auth-flow directions.
 */
class MapMenuItems() {

    fun currentLocationItem(): NavigationCommand.MapAction =
        NavigationCommand.MapAction(
            AuthFlowFragmentDirections.actionAuthFlowFragmentToApp()
        )

    fun trafficItem(): NavigationCommand.MapAction =
        NavigationCommand.MapAction(
            AuthFlowFragmentDirections.actionAuthFlowFragmentToFlowFragment()
        )

    fun satelliteItem(): NavigationCommand.MapAction =
        NavigationCommand.MapAction(
            AuthFlowFragmentDirections.actionAuthFlowFragmentToCartFlowFragment(
                true
            )
        )

    fun layersItem(): NavigationCommand.MapAction =
        NavigationCommand.MapAction(
            AuthFlowFragmentDirections.actionAuthFlowFragmentToDashboardFlowFragment()
        )

    /**
     * Search is the only entry sent as a plain Navigate command, and it uses the SMS-code screen's
     * action.
     */
    fun searchItem(): NavigationCommand.Navigate =
        NavigationCommand.Navigate(
            SmsCodeFragmentDirections.actionToEnterName()
        )

    fun parkingItem(): NavigationCommand.MapAction =
        NavigationCommand.MapAction(
            AuthFlowFragmentDirections.actionAuthFlowFragmentToFavoritesFlowFragment()
        )

    fun whereToEatItem(): NavigationCommand.MapAction =
        NavigationCommand.MapAction(
            AuthFlowFragmentDirections.actionAuthFlowFragmentToMapFlowFragment(MapFragmentMode.WHERE_TO_EAT)
        )

}
