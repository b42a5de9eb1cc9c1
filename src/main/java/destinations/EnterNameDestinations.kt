package destinations

import map.MapMenuItems
import ru.cynetro.mybox.presentation.base.NavigationCommand

/**
 * Where the auth flow goes once the name is entered (or skipped): the same exits as after the
 * SMS code, by the login type the flow was opened with.
 */
class EnterNameDestinations(private val exits: MapMenuItems) {

    fun addressSelectionDestination(): NavigationCommand = exits.whereToEatItem

    fun initialDestination(): NavigationCommand = exits.currentLocationItem

    fun dashboardDestination(): NavigationCommand = exits.layersItem

    fun cartDestination(): NavigationCommand = exits.trafficItem

    fun cartBonusesInfoDestination(): NavigationCommand = exits.satelliteItem

    fun favoritesDestination(): NavigationCommand = exits.parkingItem
}
