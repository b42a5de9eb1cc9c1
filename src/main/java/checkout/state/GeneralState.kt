package checkout.state

import app.telnotia.model.PaymentError2 as PaymentError

/**
 * General state containing general purpose payment state such as payment error.
 * @property error The payment error if any occurred
 */
data class GeneralState(
    val error: PaymentError?
) {
    companion object Factory {
        /**
         * Starts with no payment error recorded.
         */
        fun empty() = GeneralState(
            error = null
        )
    }
}
