/*
 * Converts the sheet's two arguments to and from a Bundle. toBundle writes the parcelable bundle
 * and the serializable origin, and fromBundle reads both back and throws when either is absent.
 */
package cartinvalid

import android.os.Bundle
import androidx.navigation.NavArgs
import ru.cynetro.mybox.domain.models.CartInvalidBundle
import ru.cynetro.mybox.presentation.features.cart.invalid.FromDestination

/**
 * Arguments of the invalid-items sheet, under the keys its directions write ("bundle", "from").
 */
data class CartInvalidArgs(
    val bundleId: CartInvalidBundle,
    val fromDestination: FromDestination
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("bundle", bundleId)
        putSerializable("from", fromDestination)
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): CartInvalidArgs {
            // Setting the class loader lets the Bundle unparcel CartInvalidBundle with the app's
            // classes.
            bundle.classLoader = CartInvalidArgs::class.java.classLoader
            val invalidBundle = bundle.getParcelable<CartInvalidBundle>("bundle")
                ?: throw IllegalArgumentException("Required argument \"bundle\" is missing")
            // A missing or null value for either key throws IllegalArgumentException, so no args
            // object is ever built half-filled.
            val from = bundle.getSerializable("from") as FromDestination?
                ?: throw IllegalArgumentException("Required argument \"from\" is missing")
            return CartInvalidArgs(invalidBundle, from)
        }
    }
}
