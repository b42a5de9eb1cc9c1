/*
 * Holds the map screen's arguments and converts them to and from a Bundle. mapMode is required:
 * toBundle stores it as Parcelable or Serializable depending on which interface MapFragmentMode
 * implements, and fromBundle throws if the key is missing or its value is null. The address is
 * optional, and the cart-flow flag falls back to false when its key is absent.
 */
package navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.cynetro.mybox.domain.models.Address
import ru.cynetro.mybox.presentation.features.map.MapFragmentMode

data class MapFlowFragmentArgs(
    val mapMode: MapFragmentMode,
    val deliveryAddressToEdit: Address?,
    val editAddressInCartFlow: Boolean,
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // The check runs on the class, not the value, so every call takes the same branch. An enum
        // type would take the Serializable branch.
        if (Parcelable::class.java.isAssignableFrom(MapFragmentMode::class.java)) {
            result.putParcelable("mapMode", mapMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MapFragmentMode::class.java)) {
            result.putSerializable("mapMode", mapMode as Serializable)
        } else {
            throw UnsupportedOperationException(MapFragmentMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike mapMode, an Address type that implements neither interface does not throw here;
        // the key is simply not written. A null address is still stored under the key.
        if (Parcelable::class.java.isAssignableFrom(Address::class.java)) {
            result.putParcelable("deliveryAddressToEdit", deliveryAddressToEdit as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Address::class.java)) {
            result.putSerializable("deliveryAddressToEdit", deliveryAddressToEdit as Serializable?)
        }
        result.putBoolean("editAddressInCartFlow", this.editAddressInCartFlow)
        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): MapFlowFragmentArgs {
            // The class loader is set before any get so that Parcelable or Serializable values in
            // the bundle can be rebuilt with this app's classes.
            bundle.setClassLoader(MapFlowFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("mapMode")) {
                throw IllegalArgumentException("Required argument \"mapMode\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(MapFragmentMode::class.java) &&
                !Serializable::class.java.isAssignableFrom(MapFragmentMode::class.java)
            ) {
                throw UnsupportedOperationException(MapFragmentMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            val mapMode = bundle.get("mapMode") as MapFragmentMode?
                ?: throw IllegalArgumentException("Argument \"mapMode\" is marked as non-null but was passed a null value.")
            // A key that is present but holds null gives the same result as a missing key: a null
            // address.
            val deliveryAddressToEdit: Address? = if (bundle.containsKey("deliveryAddressToEdit")) {
                if (!Parcelable::class.java.isAssignableFrom(Address::class.java) &&
                    !Serializable::class.java.isAssignableFrom(Address::class.java)
                ) {
                    throw UnsupportedOperationException(Address::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                bundle.get("deliveryAddressToEdit") as Address?
            } else {
                null
            }
            val editAddressInCartFlow =
                if (bundle.containsKey("editAddressInCartFlow")) bundle.getBoolean("editAddressInCartFlow") else false
            return MapFlowFragmentArgs(mapMode, deliveryAddressToEdit, editAddressInCartFlow)
        }
    }
}
