package navigation

import androidx.navigation.ActionOnlyNavDirections
import app.attrs.GlobalActions
import ru.cynetro.mybox.domain.models.PaymentMethod
import ru.cynetro.mybox.presentation.base.NavigationCommand
import ru.cynetro.mybox.presentation.features.cart.payment.PaymentMethodFragment
import ru.cynetro.mybox.presentation.features.map.MapFragmentMode
import ru.mybox.app.R

/**
 * Where the checkout screen leads: the cart graph's own sheets (address or point, bonuses, promo
 * code, receipt e-mail) and, on the main controller, the map flow and the payment-method sheet.
 */
class CheckoutDestinations {
    /** The saved addresses and pickup points, one tab each. */
    fun addressStep() = NavigationCommand.Navigate(ActionOnlyNavDirections(R.id.action_checkoutFragment_to_addressSelectorFragment))

    /** A new delivery address on the map. */
    fun deliveryTime() = NavigationCommand.MapAction(GlobalActions.factory.mapFlow(MapFragmentMode.DELIVERY_POINT))

    /** A pickup point on the map. */
    fun paymentSelection() = NavigationCommand.MapAction(GlobalActions.factory.mapFlow(MapFragmentMode.PICKUP_INITIAL))

    fun paymentMethodsList(paymentMethods: List<PaymentMethod>) = NavigationCommand.MapAction(
        GlobalActions.factory.paymentMethod(PaymentMethodFragment.FromArg.CART, paymentMethods.toTypedArray())
    )

    fun loyaltyRegistration() = NavigationCommand.Navigate(ActionOnlyNavDirections(R.id.action_checkoutFragment_to_bonusesRegistrationFragment))

    fun loyaltyProgram() = NavigationCommand.Navigate(ActionOnlyNavDirections(R.id.action_checkoutFragment_to_bonusesSelectFragment))

    fun deliveryOptions() = NavigationCommand.Navigate(ActionOnlyNavDirections(R.id.action_checkoutFragment_to_bonusesInfoFragment))

    fun checkoutStep() = NavigationCommand.Navigate(ActionOnlyNavDirections(R.id.action_checkoutFragment_to_promoCodeFragment))

    fun receiptsEmail() = NavigationCommand.Navigate(ActionOnlyNavDirections(R.id.action_checkoutFragment_to_emailAddFragment))
}
