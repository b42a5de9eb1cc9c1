package ru.cynetro.mybox.presentation.features.cart

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.cynetro.mybox.domain.models.City
import ru.cynetro.mybox.presentation.features.deliveryaddress.DeliveryAddressFragment
import ru.cynetro.mybox.presentation.features.map.DeliveryAddress
import ru.mybox.app.R

/**
 * Builds the navigation directions used from the cart screen. Every entry is a companion function,
 * so no instance is needed.
 */
class ScreenFactory {
    companion object {
        /**
         * ActionOnlyNavDirections carries only the action id, with empty arguments.
         */
        fun actionToCheckout(): NavDirections = ActionOnlyNavDirections(R.id.action_cartFragment_to_checkoutFragment)

        fun actionToBonusesInfo(): NavDirections = ActionOnlyNavDirections(R.id.action_cartFragment_to_bonusesInfoFragment)

        fun actionToBonusesRegistration(): NavDirections = ActionOnlyNavDirections(R.id.action_cartFragment_to_bonusesRegistrationFragment)

        fun actionToBonusesSelect(): NavDirections = ActionOnlyNavDirections(R.id.action_cartFragment_to_bonusesSelectFragment)

        fun actionToPromoCode(): NavDirections = ActionOnlyNavDirections(R.id.action_cartFragment_to_promoCodeFragment)

        fun actionToServiceKit(cartItemId: String): NavDirections = ActionToServiceKitFragment(cartItemId)

        fun actionToDeliveryAddress(city: City, deliveryAddress: DeliveryAddress, behaviour: DeliveryAddressFragment.Behaviour): NavDirections = ActionToDeliveryAddressFragment(city, deliveryAddress, behaviour)
    }

    private data class ActionToServiceKitFragment(private val cartItemId: String) : NavDirections {
        override val actionId: Int = R.id.action_cartFragment_to_serviceKitFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // A fresh Bundle is built on every read of arguments, with the id under the key
                // "cartItemId".
                putString("cartItemId", this@ActionToServiceKitFragment.cartItemId)
            }

        override fun toString(): String = "ActionCartFragmentToServiceKitFragment(cartItemId=$cartItemId)"
    }

    private data class ActionToDeliveryAddressFragment(val city: City, val deliveryAddress: DeliveryAddress, val behaviour: DeliveryAddressFragment.Behaviour) : NavDirections {
        override val actionId: Int = R.id.action_cartFragment_to_deliveryAddressFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // Each argument is stored as Parcelable when its declared class implements it,
                // otherwise as Serializable. The check is on the class, not the value, so every
                // instance takes the same branch. A class implementing neither makes this getter
                // throw UnsupportedOperationException when arguments is read, not when the
                // directions object is created.
                when {
                    Parcelable::class.java.isAssignableFrom(City::class.java) ->
                        putParcelable("city", city as Parcelable)
                    Serializable::class.java.isAssignableFrom(City::class.java) ->
                        putSerializable("city", city as Serializable)
                    else ->
                        throw UnsupportedOperationException(City::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                when {
                    Parcelable::class.java.isAssignableFrom(DeliveryAddress::class.java) ->
                        putParcelable("deliveryAddress", deliveryAddress as Parcelable)
                    Serializable::class.java.isAssignableFrom(DeliveryAddress::class.java) ->
                        putSerializable("deliveryAddress", deliveryAddress as Serializable)
                    else ->
                        throw UnsupportedOperationException(DeliveryAddress::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                when {
                    Parcelable::class.java.isAssignableFrom(DeliveryAddressFragment.Behaviour::class.java) ->
                        putParcelable("behaviour", behaviour as Parcelable)
                    Serializable::class.java.isAssignableFrom(DeliveryAddressFragment.Behaviour::class.java) ->
                        putSerializable("behaviour", behaviour as Serializable)
                    else ->
                        throw UnsupportedOperationException(DeliveryAddressFragment.Behaviour::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }

        override fun toString(): String =
            "ActionCartFragmentToDeliveryAddressFragment(city=$city, deliveryAddress=$deliveryAddress, behaviour=$behaviour)"
    }
}
