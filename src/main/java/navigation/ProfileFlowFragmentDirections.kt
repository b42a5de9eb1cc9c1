/*
 * Lists the navigation directions reachable from the profile flow. The cart, map, dashboard and
 * web-view directions are delegated to GlobalActions, with the arguments passed straight through.
 * Only the auth direction is built here, as a private data class holding the LoginType, and its
 * bundle is rebuilt on each read of arguments.
 */
package navigation

import android.os.Bundle
import android.os.Parcelable
import app.attrs.GlobalActions
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.cynetro.mybox.domain.models.Address
import ru.cynetro.mybox.presentation.features.login.LoginType
import ru.cynetro.mybox.presentation.features.map.MapFragmentMode
import ru.mybox.app.R

class ProfileFlowFragmentDirections {

    companion object {

        fun actionToCartFlowFragment(
            openBonusesRegistrationScreen: Boolean = false,
        ): NavDirections = GlobalActions.actionToCartFlowFragment(openBonusesRegistrationScreen)

        /**
         * address and editAddressInCartFlow default to null and false, so callers may pass only
         * the mode.
         */
        fun actionToMapFlowFragment(
            mapMode: MapFragmentMode,
            address: Address? = null,
            editAddressInCartFlow: Boolean = false,
        ): NavDirections = GlobalActions.actionToMapFlowFragment(mapMode, address, editAddressInCartFlow)

        fun actionToDashboardFlowFragment(): NavDirections = GlobalActions.actionToDashboardFlowFragment()

        fun actionToWebView(
            url: String,
            openBonusesRegistrationScreen: Boolean,
        ): NavDirections = GlobalActions.actionToWebView(url, openBonusesRegistrationScreen)

        fun actionToAuthFlowFragment(
            loginType: LoginType
        ): NavDirections = ActionProfileFlowFragmentToAuthFlowFragment(loginType)
    }

    private data class ActionProfileFlowFragmentToAuthFlowFragment(
        val loginType: LoginType
    ) : NavDirections {
        override val actionId: Int = R.id.action_profileFlowFragment_to_authFlowFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The branch depends on LoginType's class, not the value. An enum type takes the
                // Serializable branch, and a type that implements neither interface throws on
                // every read of arguments.
                if (Parcelable::class.java.isAssignableFrom(LoginType::class.java)) {
                    result.putParcelable("loginType", loginType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LoginType::class.java)) {
                    result.putSerializable("loginType", loginType as Serializable)
                } else {
                    throw UnsupportedOperationException(LoginType::class.java.name+" must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }
}
