/*
 * Reads the three required arguments for the delivery address screen from a Bundle, each under its
 * own key. The bundle's class loader is set first, then city, deliveryAddress and behaviour are
 * checked in that order, so the first failing key is the one reported. A missing key or a null
 * value throws IllegalArgumentException. A declared type that is neither Parcelable nor
 * Serializable throws UnsupportedOperationException.
 */
package ru.cynetro.mybox.presentation.features.deliveryaddress

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.cynetro.mybox.domain.models.City
import ru.cynetro.mybox.presentation.features.map.DeliveryAddress

data class DeliveryAddressFragmentArgs(
    val city: City,
    val deliveryAddress: DeliveryAddress,
    val behaviour: DeliveryAddressFragment.Behaviour
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeliveryAddressFragmentArgs {
            // Parcelled values of the app's own classes can only be rebuilt with a class loader
            // that knows them, so it is set before any get call.
            bundle.classLoader = DeliveryAddressFragmentArgs::class.java.classLoader
            val __city : City?
            if (bundle.containsKey("city")) {
                // The check is on the declared class and not on the stored value; an enum passes
                // because every Kotlin enum is Serializable.
                if (Parcelable::class.java.isAssignableFrom(City::class.java) ||
                        Serializable::class.java.isAssignableFrom(City::class.java)) {
                    // If the key holds a value of some other type, this cast throws
                    // ClassCastException.
                    __city = bundle.get("city") as City?
                } else {
                    throw UnsupportedOperationException(City::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present with a null value is rejected the same way as a missing
                // key, since the field is non-null.
                if (__city == null) {
                    throw IllegalArgumentException("Argument \"city\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"city\" is missing and does not have an android:defaultValue")
            }
            val __deliveryAddress : DeliveryAddress?
            if (bundle.containsKey("deliveryAddress")) {
                if (Parcelable::class.java.isAssignableFrom(DeliveryAddress::class.java) ||
                        Serializable::class.java.isAssignableFrom(DeliveryAddress::class.java)) {
                    __deliveryAddress = bundle.get("deliveryAddress") as DeliveryAddress?
                } else {
                    throw UnsupportedOperationException(DeliveryAddress::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__deliveryAddress == null) {
                    throw IllegalArgumentException("Argument \"deliveryAddress\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"deliveryAddress\" is missing and does not have an android:defaultValue")
            }
            val __behaviour : DeliveryAddressFragment.Behaviour?
            if (bundle.containsKey("behaviour")) {
                if (Parcelable::class.java.isAssignableFrom(DeliveryAddressFragment.Behaviour::class.java) ||
                        Serializable::class.java.isAssignableFrom(DeliveryAddressFragment.Behaviour::class.java)) {
                    __behaviour = bundle.get("behaviour") as DeliveryAddressFragment.Behaviour?
                } else {
                    throw UnsupportedOperationException(DeliveryAddressFragment.Behaviour::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__behaviour == null) {
                    throw IllegalArgumentException("Argument \"behaviour\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"behaviour\" is missing and does not have an android:defaultValue")
            }
            // Reaching this point means all three values were found and are non-null.
            return DeliveryAddressFragmentArgs(
                    city = __city,
                    deliveryAddress = __deliveryAddress,
                    behaviour = __behaviour
            )
        }
    }
}
