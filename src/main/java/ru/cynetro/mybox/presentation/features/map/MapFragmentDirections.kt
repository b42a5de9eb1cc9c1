/*
 * Builds the navigation directions for the four actions that leave the map screen. The companion's
 * factory functions are the only way to create them, because the outer constructor and each
 * direction class are private; each returns a NavDirections that pairs an action id with an
 * argument Bundle. The classes that carry arguments keep their values and build a new Bundle on
 * every read of arguments. For each value they call putParcelable or putSerializable after a type
 * check, and throw if neither fits. equals and hashCode compare the stored values, so two
 * directions built from equal arguments are equal.
 */
package ru.cynetro.mybox.presentation.features.map

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.cynetro.mybox.domain.models.City
import ru.cynetro.mybox.presentation.features.deliveryaddress.DeliveryAddressFragment
import ru.mybox.app.R
import java.io.Serializable

/**
 * Never instantiated; callers use only the companion functions.
 */
class MapFragmentDirections private constructor() {
    companion object {
        /**
         * This action needs no arguments, so ActionOnlyNavDirections with its empty Bundle is
         * enough.
         */
        fun actionToCitySelectorFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_mapFragment_to_citySelectorFragment)

        fun actionToPointsSelectorFragment(city: City): NavDirections = ActionToPointsSelectorFragment(city)

        /**
         * previousAddress may be null and is kept as given.
         */
        fun actionToDeliveryAddressSelectorFragment(city: City, previousAddress: String?): NavDirections = ActionToDeliveryAddressSelectorFragment(city, previousAddress)

        fun actionToDeliveryAddressFragment(city: City, deliveryAddress: DeliveryAddress, behaviour: DeliveryAddressFragment.Behaviour): NavDirections = ActionToDeliveryAddressFragment(city, deliveryAddress, behaviour)
    }

    private class ActionToPointsSelectorFragment(private val city: City) : NavDirections {

        /**
         * Each read creates a fresh Bundle, so editing a returned Bundle does not change this
         * object.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                // The check is made on the declared class City, not on the instance, so the same
                // branch is taken every time; Parcelable is tested first, so a type implementing
                // both interfaces is stored as Parcelable.
                if (Parcelable::class.java.isAssignableFrom(City::class.java)) {
                    putParcelable("city", this@ActionToPointsSelectorFragment.city as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(City::class.java)) {
                    putSerializable("city", this@ActionToPointsSelectorFragment.city as Serializable)
                } else {
                    // Reached only when City implements neither interface, in which case every
                    // read of arguments throws; enums are Serializable and take the branch above.
                    throw UnsupportedOperationException(City::class.java.name +  " must implement Parcelable or Serializable or must be an Enum.")
                }
            }

        override val actionId: Int = R.id.action_mapFragment_to_pointsSelectorFragment

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToPointsSelectorFragment) return false

            // Equality rests on city alone, which matches hashCode.
            if (city != other.city) return false

            return true
        }

        override fun hashCode(): Int = city.hashCode()

        override fun toString(): String = "ActionMapFragmentToPointsSelectorFragment(city=$city)"
    }

    private class ActionToDeliveryAddressSelectorFragment(private val city: City, private val previousAddress: String?) : NavDirections {

        override val arguments: Bundle
            get() = Bundle().apply {
                if (Parcelable::class.java.isAssignableFrom(City::class.java)) {
                    putParcelable("city", this@ActionToDeliveryAddressSelectorFragment.city as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(City::class.java)) {
                    putSerializable("city", this@ActionToDeliveryAddressSelectorFragment.city as Serializable)
                } else {
                    throw UnsupportedOperationException(City::class.java.name +  " must implement Parcelable or Serializable or must be an Enum.")
                }
                // putString accepts null, so a null previousAddress is still stored under its key.
                putString("previousAddress", this@ActionToDeliveryAddressSelectorFragment.previousAddress)
            }

        override val actionId: Int = R.id.action_mapFragment_to_deliveryAddressSelectorFragment

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToDeliveryAddressSelectorFragment) return false

            if (city != other.city) return false
            if (previousAddress != other.previousAddress) return false

            return true
        }

        override fun hashCode(): Int {
            var result = city.hashCode()
            // For example, a city hash of 5 with a null previousAddress gives 31 * 5 + 0 = 155.
            result = 31 * result + (previousAddress?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "ActionMapFragmentToDeliveryAddressSelectorFragment(city=$city, previousAddress=$previousAddress)"
    }

    private class ActionToDeliveryAddressFragment(private val city: City, private val deliveryAddress: DeliveryAddress, private val behaviour: DeliveryAddressFragment.Behaviour) : NavDirections {

        override val arguments: Bundle
            get() = Bundle().apply {
                if (Parcelable::class.java.isAssignableFrom(City::class.java)) {
                    putParcelable("city", this@ActionToDeliveryAddressFragment.city as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(City::class.java)) {
                    putSerializable("city", this@ActionToDeliveryAddressFragment.city as Serializable)
                } else {
                    throw UnsupportedOperationException(City::class.java.name +  " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Same Parcelable-then-Serializable choice as for city, applied to the address
                // under its own key.
                if (Parcelable::class.java.isAssignableFrom(DeliveryAddress::class.java)) {
                    putParcelable("deliveryAddress", this@ActionToDeliveryAddressFragment.deliveryAddress as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DeliveryAddress::class.java)) {
                    putSerializable("deliveryAddress", this@ActionToDeliveryAddressFragment.deliveryAddress as Serializable)
                } else {
                    throw UnsupportedOperationException(DeliveryAddress::class.java.name +  " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The third value goes through the same check. A failure in any of the three
                // checks throws before the Bundle is returned.
                if (Parcelable::class.java.isAssignableFrom(DeliveryAddressFragment.Behaviour::class.java)) {
                    putParcelable("behaviour", this@ActionToDeliveryAddressFragment.behaviour as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DeliveryAddressFragment.Behaviour::class.java)) {
                    putSerializable("behaviour", this@ActionToDeliveryAddressFragment.behaviour as Serializable)
                } else {
                    throw UnsupportedOperationException(DeliveryAddressFragment.Behaviour::class.java.name +  " must implement Parcelable or Serializable or must be an Enum.")
                }
            }

        override val actionId: Int = R.id.action_mapFragment_to_deliveryAddressFragment

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Compares all three fields; any difference makes the directions unequal.
            if (other !is ActionToDeliveryAddressFragment) return false

            if (city != other.city) return false
            if (deliveryAddress != other.deliveryAddress) return false
            if (behaviour != other.behaviour) return false

            return true
        }

        override fun hashCode(): Int {
            var result = city.hashCode()
            result = 31 * result + deliveryAddress.hashCode()
            // With field hashes 1, 2 and 3 the result is (31 * 1 + 2) * 31 + 3 = 1026.
            result = 31 * result + behaviour.hashCode()
            return result
        }

        override fun toString(): String = "ActionMapFragmentToDeliveryAddressFragment(city=$city, deliveryAddress=$deliveryAddress, behaviour=$behaviour)"
    }
}
