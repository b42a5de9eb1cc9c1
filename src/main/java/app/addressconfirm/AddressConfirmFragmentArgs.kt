/*
 * Rebuilds the address confirmation screen's navigation arguments from a Bundle. It requires a
 * non-null AddressConfirmBundle under the key "addressConfirmBundle". A missing key, a stored
 * null, or a declared type that is neither Parcelable nor Serializable each end in an exception
 * instead of a partly built object.
 */
package app.addressconfirm

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.cynetro.mybox.presentation.features.adressconfirm.AddressConfirmBundle

data class AddressConfirmFragmentArgs(
    val addressConfirmBundle: AddressConfirmBundle
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) =
            AddressConfirmFragmentArgs(
                bundle.run {
                    // The bundle's class loader must be able to see app classes; otherwise a
                    // Parcelable AddressConfirmBundle could not be recreated when it is read.
                    setClassLoader(AddressConfirmFragmentArgs::class.java.classLoader)
                    if (!containsKey("addressConfirmBundle")) {
                        throw IllegalArgumentException("Required argument \"addressConfirmBundle\" is missing and does not have an android:defaultValue")
                    }
                    val bundleType = AddressConfirmBundle::class.java
                    when {
                        // The check runs on the declared class, not on the stored value, so the
                        // cast below only fails when the key holds a different type.
                        Parcelable::class.java.isAssignableFrom(bundleType) || Serializable::class.java.isAssignableFrom(
                            bundleType
                        ) ->
                            get("addressConfirmBundle") as AddressConfirmBundle?
                        else -> throw UnsupportedOperationException(bundleType.name + " must implement Parcelable or Serializable or must be an Enum.")
                    } ?: throw IllegalArgumentException("Argument \"addressConfirmBundle\" is marked as non-null but was passed a null value.")
                }
            )
    }
}
