package ru.cynetro.mybox.presentation.features.map

import android.os.Bundle
import androidx.navigation.NavArgs
import ru.cynetro.mybox.domain.models.Address

/**
 * The map screen's arguments, under the keys the map flow hands to its start destination
 * (MapFlowFragmentArgs): the mode is required, the address to edit and the cart-flow flag are not.
 */
data class MapFragmentArgs(
    val mode: MapFragmentMode,
    val address: Address? = null,
    val editAddressInCartFlow: Boolean = false,
) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): MapFragmentArgs {
            bundle.setClassLoader(MapFragmentArgs::class.java.classLoader)
            val mode = bundle.getSerializable("mapMode") as MapFragmentMode?
                ?: throw IllegalArgumentException("Required argument \"mapMode\" is missing")
            return MapFragmentArgs(
                mode,
                bundle.getParcelable("deliveryAddressToEdit"),
                bundle.getBoolean("editAddressInCartFlow", false),
            )
        }
    }
}
