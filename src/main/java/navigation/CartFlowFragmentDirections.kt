/*
 * Builds navigation Routes that lead out of the cart flow. The map route is a private data class
 * that packs mapMode, the optional address and the cart-flow flag into a new Bundle on each read
 * of arguments. The invalid-cart, login and payment-method routes are delegated to
 * GlobalActions.factory. actionToInvalid and actionToCartInvalid yield the same route, because the
 * first only calls the second.
 */
package navigation

import app.attrs.GlobalActions
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import routing.Route
import ru.cynetro.mybox.domain.models.Address
import ru.cynetro.mybox.domain.models.CartInvalidBundle
import ru.cynetro.mybox.domain.models.PaymentMethod
import ru.cynetro.mybox.presentation.features.cart.invalid.FromDestination
import ru.cynetro.mybox.presentation.features.cart.payment.PaymentMethodFragment
import ru.cynetro.mybox.presentation.features.login.LoginType
import ru.cynetro.mybox.presentation.features.map.MapFragmentMode
import ru.mybox.app.R

class CartFlowFragmentDirections private constructor() {
    companion object {
        /**
         * Same shape as the auth-flow map action but bound to the cartFlowFragment action id. The
         * address is stored under the key deliveryAddressToEdit.
         */
        fun actionCartFlowFragmentToMapFlowFragment(
            mapMode: MapFragmentMode,
            address: Address? = null,
            editAddressInCartFlow: Boolean = false
        ): Route = ActionCartFlowFragmentToMapFlowFragment(mapMode, address,
                editAddressInCartFlow)

        fun actionToCartInvalid(bundle: CartInvalidBundle, from: FromDestination): Route =
                GlobalActions.factory.cartInvalid(bundle, from)

        fun actionToInvalid(bundle: CartInvalidBundle, from: FromDestination): Route =
                actionToCartInvalid(bundle, from)

        /**
         * This route comes from GlobalActions.factory, so its action id and bundle keys are set
         * there, not in this class.
         */
        fun actionToLogin(loginType: LoginType): Route =
                GlobalActions.factory.login(loginType)

        fun actionToPaymentMethod(from: PaymentMethodFragment.FromArg, paymentMethods:
                Array<PaymentMethod>): Route = GlobalActions.factory.paymentMethod(from,
                paymentMethods)
    }

    private data class ActionCartFlowFragmentToMapFlowFragment(
        val mapMode: MapFragmentMode,
        val deliveryAddressToEdit: Address?,
        val editAddressInCartFlow: Boolean
    ) : Route {
        override val actionId: Int get() = R.id.action_cartFlowFragment_to_mapFlowFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            // These tests run on the declared class, so the branch is the same for every call. An
            // enum MapFragmentMode ends in the Serializable branch, and a type matching neither
            // interface throws UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(MapFragmentMode::class.java)) {
                result.putParcelable("mapMode", this.mapMode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(MapFragmentMode::class.java)) {
                result.putSerializable("mapMode", this.mapMode as Serializable)
            } else {
                throw UnsupportedOperationException(MapFragmentMode::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A null address is kept as a null entry under deliveryAddressToEdit. The key is left
            // out only when Address matches neither interface.
            if (Parcelable::class.java.isAssignableFrom(Address::class.java)) {
                result.putParcelable("deliveryAddressToEdit", this.deliveryAddressToEdit as
                        Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Address::class.java)) {
                result.putSerializable("deliveryAddressToEdit", this.deliveryAddressToEdit as
                        Serializable?)
            }
            result.putBoolean("editAddressInCartFlow", this.editAddressInCartFlow)
            return result
        }
    }
}
