/*
 * Gives the order details sheet its outgoing navigation actions by passing each request straight
 * to GlobalActions.factory, so every exit is a global action of the main graph and the sheet holds
 * no action ids of its own.
 */
package navigation

import androidx.navigation.NavDirections
import app.attrs.GlobalActions
import ru.cynetro.mybox.domain.models.Order
import ru.cynetro.mybox.domain.models.PaymentMethod
import ru.cynetro.mybox.presentation.features.cart.payment.PaymentMethodFragment

/**
 * The exits of the order details sheet: each is one of the main graph's global actions.
 */
object OrderDetailsFragmentDirections {
    /**
     * orderId and isLiked go to the factory unchanged, with no check here.
     */
    fun orderRate(orderId: String, isLiked: Boolean): NavDirections = GlobalActions.factory.orderRate(orderId, isLiked)

    fun cartFlow(): NavDirections = GlobalActions.factory.cartFlow()

    fun paymentMethod(from: PaymentMethodFragment.FromArg, paymentMethods: Array<PaymentMethod>): NavDirections =
        GlobalActions.factory.paymentMethod(from, paymentMethods)

    fun paymentCard(order: Order): NavDirections = GlobalActions.factory.paymentCard(order)

    fun support(): NavDirections = GlobalActions.factory.support()

    fun orderCancel(orderId: String): NavDirections = GlobalActions.factory.orderCancel(orderId)

    fun webView(url: String, overrideUrlLoading: Boolean): NavDirections = GlobalActions.factory.webView(url, overrideUrlLoading)
}
