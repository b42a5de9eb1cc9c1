package navigation

import androidx.navigation.ActionOnlyNavDirections
import ru.cynetro.mybox.presentation.base.NavigationCommand
import ru.mybox.app.R

/**
 * Where the profile's items lead: the profile graph's own sheets, and the favourites and cart
 * flows (payment is chosen in the cart).
 */
class ProfileDestinations {
    fun settings() = NavigationCommand.Navigate(ActionOnlyNavDirections(R.id.settingsFragment))
    fun bonuses() = NavigationCommand.Navigate(ActionOnlyNavDirections(R.id.bonusesHistoryFragment))
    fun orders() = NavigationCommand.Navigate(ActionOnlyNavDirections(R.id.orderListFragment))
    fun support() = NavigationCommand.Navigate(ActionOnlyNavDirections(R.id.supportFragment))
    fun addresses() = NavigationCommand.Navigate(ActionOnlyNavDirections(R.id.profileAddressSelectorFragment))
    fun favorites() = NavigationCommand.MapAction(ActionOnlyNavDirections(R.id.favoritesFlowFragment))
    fun payments() = NavigationCommand.MapAction(ActionOnlyNavDirections(R.id.cartFlowFragment))
}
