/*
 * Builds the directions reachable from the start flow: an argument-free action to the dashboard,
 * plus map and auth actions backed by private data classes that pack their fields into a Bundle on
 * each read of arguments. The keys written here (mapMode, deliveryAddressToEdit,
 * editAddressInCartFlow, loginType) must match what the destination reads, as
 * MapFlowFragmentArgs.fromBundle does for the map keys.
 */
package navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.cynetro.mybox.domain.models.Address
import ru.cynetro.mybox.presentation.features.login.LoginType
import ru.cynetro.mybox.presentation.features.map.MapFragmentMode
import ru.mybox.app.R

class StartFlowFragmentDirections {

    companion object {

        fun actionToAuthFlowFragment(loginType: LoginType): NavDirections =
            ActionStartFlowFragmentToAuthFlowFragment(loginType)

        fun actionToDashboardFlowFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_startFlowFragment_to_dashboardFlowFragment)

        /**
         * Only mapMode is required. With the defaults, the bundle holds a null address and false
         * for the flag, which MapFlowFragmentArgs.fromBundle reads back as (mode, null, false).
         */
        fun actionToMapFlowFragment(
            mapMode: MapFragmentMode,
            address: Address? = null,
            editAddressInCartFlow: Boolean = false,
        ): NavDirections = ActionStartFlowFragmentToMapFlowFragment(mapMode, address, editAddressInCartFlow)
    }

    private data class ActionStartFlowFragmentToMapFlowFragment(
        val mapMode: MapFragmentMode,
        val deliveryAddressToEdit: Address?,
        val editAddressInCartFlow: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.action_startFlowFragment_to_mapFlowFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // If MapFragmentMode implements neither interface, this getter throws. The failure
                // then shows up when arguments is read, not when actionToMapFlowFragment creates
                // the object.
                if (Parcelable::class.java.isAssignableFrom(MapFragmentMode::class.java)) {
                    result.putParcelable("mapMode", mapMode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MapFragmentMode::class.java)) {
                    result.putSerializable("mapMode", mapMode as Serializable)
                } else {
                    throw UnsupportedOperationException(MapFragmentMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // If Address is neither Parcelable nor Serializable, the key is not written at
                // all, and MapFlowFragmentArgs.fromBundle then treats the address as null.
                if (Parcelable::class.java.isAssignableFrom(Address::class.java)) {
                    result.putParcelable("deliveryAddressToEdit", deliveryAddressToEdit as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Address::class.java)) {
                    result.putSerializable("deliveryAddressToEdit", deliveryAddressToEdit as Serializable?)
                }
                result.putBoolean("editAddressInCartFlow", this.editAddressInCartFlow)
                return result
            }
    }

    private data class ActionStartFlowFragmentToAuthFlowFragment(
        val loginType: LoginType
    ) : NavDirections {
        /**
         * Uses its own action id, separate from the profile flow's auth action, although both
         * write loginType the same way.
         */
        override val actionId: Int = R.id.action_startFlowFragment_to_authFlowFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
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
