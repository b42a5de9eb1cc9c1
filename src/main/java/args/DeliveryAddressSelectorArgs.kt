/*
 * Rebuilds the address selector's arguments from a navigation Bundle; the city must be present and
 * non-null, and the previous address may be absent.
 */
package args

import android.os.Bundle
import androidx.navigation.NavArgs
import ru.cynetro.mybox.domain.models.City

/**
 * Arguments of the delivery address selector, under the keys its directions write
 * ("city", "previousAddress").
 */
data class DeliveryAddressSelectorArgs(
    val city: City,
    val prevAddress: String?
) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): DeliveryAddressSelectorArgs {
            bundle.setClassLoader(DeliveryAddressSelectorArgs::class.java.classLoader)
            // A missing "city" key and a key holding null fail with different messages; both throw
            // IllegalArgumentException.
            require(bundle.containsKey("city")) { "Required argument \"city\" is missing" }
            val city = bundle.get("city") as City?
                ?: throw IllegalArgumentException("Argument \"city\" is marked as non-null but was passed a null value.")
            // An absent previousAddress becomes null.
            return DeliveryAddressSelectorArgs(city, bundle.getString("previousAddress"))
        }
    }
}
