package navigation

import androidx.navigation.ActionOnlyNavDirections
import ru.cynetro.mybox.presentation.base.NavigationCommand
import ru.mybox.app.R

/**
 * Where the profile's items lead: the profile graph's own sheets, and the favourites and cart
 * flows (payment is chosen in the cart); a long press on the app version opens the debug flow.
 */
class ProfileDestinations {
    fun settings() = NavigationCommand.Navigate(ActionOnlyNavDirections(R.id.action_profileFragment_to_settingsFragment))
    fun bonuses() = NavigationCommand.Navigate(ActionOnlyNavDirections(R.id.action_profileFragment_to_bonusesHistoryFragment))
    fun orders() = NavigationCommand.Navigate(ActionOnlyNavDirections(R.id.action_profileFragment_to_orderListFragment))
    fun support() = NavigationCommand.Navigate(ActionOnlyNavDirections(R.id.action_profileFragment_to_supportFragment))
    fun addresses() = NavigationCommand.Navigate(ActionOnlyNavDirections(R.id.action_profileFragment_to_profileAddressSelectorFragment))
    fun favorites() = NavigationCommand.MapAction(ActionOnlyNavDirections(R.id.favoritesFlowFragment))
    fun payments() = NavigationCommand.MapAction(ActionOnlyNavDirections(R.id.cartFlowFragment))
    fun debug() = NavigationCommand.MapAction(ActionOnlyNavDirections(R.id.action_global_debugFlowFragment))
}
