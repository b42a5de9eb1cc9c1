package checkout.state

import com.yandex.pay.core.data.PaymentCheckoutResult
import app.telnotia.model.CheckoutData

/**
 * State for checkout flow management.
 *
 * @property checkoutData Data required to perform checkout
 * @property checkoutResult Result from the completed checkout
 */
data class CheckoutState(
    val checkoutData: CheckoutData?,
    val checkoutResult: PaymentCheckoutResult?
) {
    /**
     * True only while checkout data exists and no result has arrived; setting a result turns it
     * off even if data remains.
     */
    val needsCheckout: Boolean get() = checkoutData != null && checkoutResult == null
    val hasResult: Boolean get() = checkoutResult != null

    companion object Factory {
        fun empty() = CheckoutState(
            checkoutData = null,
            checkoutResult = null
        )
    }
}
