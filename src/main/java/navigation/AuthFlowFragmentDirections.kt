/*
 * Builds navigation Routes that lead out of the auth flow. Destinations without arguments use a
 * plain ActionRoute holding the action id. The cart and map destinations get private data classes
 * whose arguments getter builds a fresh Bundle each time it is read. Callers see only the Route
 * interface, so the keys chosen here must match what the target screens read. For example,
 * CartFlowFragmentArgs reads "openBonusesRegistrationScreen".
 */
package navigation

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import routing.ActionRoute
import routing.Route
import ru.cynetro.mybox.domain.models.Address
import ru.cynetro.mybox.presentation.features.map.MapFragmentMode
import ru.mybox.app.R

class AuthFlowFragmentDirections private constructor() {
    companion object {
        fun actionAuthFlowFragmentToApp(): Route =
                ActionRoute(R.id.action_authFlowFragment_to_app)

        fun actionAuthFlowFragmentToCartFlowFragment(openBonusesRegistrationScreen: Boolean = false):
                Route = ActionAuthFlowFragmentToCartFlowFragment(openBonusesRegistrationScreen)

        fun actionAuthFlowFragmentToDashboardFlowFragment(): Route =
                ActionRoute(R.id.action_authFlowFragment_to_dashboardFlowFragment)

        fun actionAuthFlowFragmentToFavoritesFlowFragment(): Route =
                ActionRoute(R.id.action_authFlowFragment_to_favoritesFlowFragment)

        /**
         * The address parameter is stored as deliveryAddressToEdit, so its bundle key differs from
         * the parameter name.
         */
        fun actionAuthFlowFragmentToMapFlowFragment(
            mapMode: MapFragmentMode,
            address: Address? = null,
            editAddressInCartFlow: Boolean = false
        ): Route = ActionAuthFlowFragmentToMapFlowFragment(mapMode, address,
                editAddressInCartFlow)
    }

    private data class ActionAuthFlowFragmentToMapFlowFragment(
        val mapMode: MapFragmentMode,
        val deliveryAddressToEdit: Address?,
        val editAddressInCartFlow: Boolean
    ) : Route {
        override val actionId: Int get() = R.id.action_authFlowFragment_to_mapFlowFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            // mapMode is required, so a type that is neither Parcelable nor Serializable throws
            // here on every read of arguments.
            if (Parcelable::class.java.isAssignableFrom(MapFragmentMode::class.java)) {
                result.putParcelable("mapMode", this.mapMode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(MapFragmentMode::class.java)) {
                result.putSerializable("mapMode", this.mapMode as Serializable)
            } else {
                throw UnsupportedOperationException(MapFragmentMode::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The nullable casts keep a null address as a null entry under the key. If Address is
            // neither Parcelable nor Serializable, no entry is written and no exception is raised.
            if (Parcelable::class.java.isAssignableFrom(Address::class.java)) {
                result.putParcelable("deliveryAddressToEdit", this.deliveryAddressToEdit as
                        Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Address::class.java)) {
                result.putSerializable("deliveryAddressToEdit", this.deliveryAddressToEdit as
                        Serializable?)
            }
            result.putBoolean("editAddressInCartFlow", this.editAddressInCartFlow)
            return result
        }
    }

    /**
     * Defaults openBonusesRegistrationScreen to false, the same value CartFlowFragmentArgs uses
     * when the key is absent.
     */
    private data class ActionAuthFlowFragmentToCartFlowFragment(
        val openBonusesRegistrationScreen: Boolean = false
    ) : Route {
        override val actionId: Int get() = R.id.action_authFlowFragment_to_cartFlowFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean("openBonusesRegistrationScreen", this.openBonusesRegistrationScreen)
            return result
        }
    }
}
