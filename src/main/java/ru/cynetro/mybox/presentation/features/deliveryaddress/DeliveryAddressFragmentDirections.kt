/*
 * Describes navigation from the delivery address screen to the address selector, carrying a city
 * and an optional previous address. actionToSelector wraps both values in a private NavDirections
 * whose actionId names the destination. Its arguments Bundle is rebuilt on every read. equals and
 * hashCode use both fields, so two actions with equal values compare equal.
 */
package ru.cynetro.mybox.presentation.features.deliveryaddress

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.cynetro.mybox.domain.models.City
import ru.mybox.app.R

class DeliveryAddressFragmentDirections {
    companion object {
        /**
         * previousAddress may be null and is still passed on under its key.
         */
        fun actionToSelector(city: City, previousAddress: String?): NavDirections {
            return ActionDeliveryAddressFragmentToDeliveryAddressSelectorFragment(city, previousAddress)
        }
    }

    private class ActionDeliveryAddressFragmentToDeliveryAddressSelectorFragment(
        private val city: City,
        private val previousAddress: String?
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_deliveryAddressFragment_to_deliveryAddressSelectorFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            // Parcelable is tried before Serializable, so a City that implements both is stored as
            // Parcelable.
            if (Parcelable::class.java.isAssignableFrom(City::class.java)) {
                result.putParcelable("city", this.city as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(City::class.java)) {
                result.putSerializable("city", this.city as Serializable)
            } else {
                throw UnsupportedOperationException(City::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A null previousAddress still writes the key, holding a null value.
            result.putString("previousAddress", this.previousAddress)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as ActionDeliveryAddressFragmentToDeliveryAddressSelectorFragment

            if (city != other.city) return false
            if (previousAddress != other.previousAddress) return false

            return true
        }

        override fun hashCode(): Int {
            var result = city.hashCode()
            // Uses the usual 31-based combination, so with a null previousAddress the hash is 31
            // times city's hash plus 0.
            result = 31 * result + (previousAddress?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionDeliveryAddressFragmentToDeliveryAddressSelectorFragment(city=$city, previousAddress=$previousAddress)"
        }
    }
}
