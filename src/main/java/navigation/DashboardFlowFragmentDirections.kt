/*
 * Builds the navigation directions available from the dashboard flow. Login and invalid-cart
 * actions are handed to GlobalActions.factory, favorites and profile use argument-free action ids,
 * and the cart action carries a single boolean in its bundle.
 */
package navigation

import android.os.Bundle
import app.attrs.GlobalActions
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.cynetro.mybox.domain.models.CartInvalidBundle
import ru.cynetro.mybox.presentation.features.cart.invalid.FromDestination
import ru.cynetro.mybox.presentation.features.login.LoginType
import ru.mybox.app.R

class DashboardFlowFragmentDirections {

    companion object {

        fun actionToAuth(
            loginType: LoginType,
        ): NavDirections = GlobalActions.factory.login(loginType = loginType)

        /**
         * The flag is wrapped in a private data class, so two directions built with the same flag
         * compare equal. The default of false is what toCartFragment relies on to skip the bonuses
         * screen.
         */
        fun actionDashboardFlowFragmentToCartFlowFragment(
            openBonusesRegistrationScreen: Boolean = false,
        ): NavDirections = ActionDashboardFlowFragmentToCartFlowFragment(openBonusesRegistrationScreen)

        /** The cart from a sheet of the dashboard flow (the special's footer); no bonuses screen. */
        fun toCartFragment(): NavDirections = actionDashboardFlowFragmentToCartFlowFragment()

        fun actionToCartInvalid(
            bundle: CartInvalidBundle,
            from: FromDestination
        ): NavDirections = GlobalActions.factory.cartInvalid(bundle, from)

        fun actionDashboardFlowFragmentToFavoritesFlowFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_dashboardFlowFragment_to_favoritesFlowFragment)

        fun actionDashboardFlowFragmentToProfileFlowFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_dashboardFlowFragment_to_profileFlowFragment)
    }

    /**
     * Stores its flag under the key openBonusesRegistrationScreen, and the receiving side must
     * read that exact key. A new Bundle is built on every read of arguments.
     */
    private data class ActionDashboardFlowFragmentToCartFlowFragment(
        val openBonusesRegistrationScreen: Boolean = false,
    ) : NavDirections {
        override val actionId: Int = R.id.action_dashboardFlowFragment_to_cartFlowFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("openBonusesRegistrationScreen", this.openBonusesRegistrationScreen)
                return result
            }
    }
}
