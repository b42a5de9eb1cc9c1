/*
 * Rebuilds the navigation arguments for a destination from a Bundle that must hold a non-null City
 * under the key "city". fromBundle sets the class loader first so the City can be unmarshalled. It
 * then checks, in order, that the key is present, that City is Parcelable or Serializable, and
 * that the value is non-null. Any failed check throws, so no partial object is returned.
 */
package app.city

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.cynetro.mybox.domain.models.City

data class PointsSelectorFragmentArgs(
    val city: City
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PointsSelectorFragmentArgs {
            bundle.classLoader = PointsSelectorFragmentArgs::class.java.classLoader
            val city : City?
            if (bundle.containsKey("city")) {
                // The test runs on the City class, not the stored value, so it gives the same
                // answer for every bundle.
                if (Parcelable::class.java.isAssignableFrom(City::class.java) || Serializable::class.java.isAssignableFrom(City::class.java)) {
                    city = bundle.get("city") as City?
                } else {
                    throw UnsupportedOperationException(City::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (city == null) {
                    throw IllegalArgumentException("Argument \"city\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"city\" is missing and does not have an android:defaultValue")
            }
            return PointsSelectorFragmentArgs(city)
        }
    }

}
