/*
 * Rebuilds this screen's single required argument, authData, from a navigation Bundle, and throws
 * instead of returning partial arguments.
 */
package app.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.cynetro.mybox.presentation.features.login.AuthData

data class GsmPushFragmentArgs(
    val authData: AuthData
) : NavArgs {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GsmPushFragmentArgs {
            // The class loader is set before reading so that a Parcelable AuthData can be
            // unmarshalled from the bundle.
            bundle.setClassLoader(GsmPushFragmentArgs::class.java.classLoader)
            val __authData : AuthData?
            if (bundle.containsKey("authData")) {
                // This type check runs by reflection at run time; a value of a different type
                // stored under the key fails at the cast instead.
                if (Parcelable::class.java.isAssignableFrom(AuthData::class.java) ||
                        Serializable::class.java.isAssignableFrom(AuthData::class.java)) {
                    __authData = bundle.get("authData") as AuthData?
                } else {
                    throw UnsupportedOperationException(AuthData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected with IllegalArgumentException,
                // the same as a missing key.
                if (__authData == null) {
                    throw IllegalArgumentException("Argument \"authData\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"authData\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return GsmPushFragmentArgs(__authData)
        }
    }
}
