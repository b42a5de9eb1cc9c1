package checkout.state

import android.net.Uri
import app.pay.request.CardDetails
import app.telnotia.model.PaymentError2

/**
 * State for card binding flow.
 *
 * @property cardDetails Details of the card being bound
 * @property show3DS 3DS challenge URL to display
 */
data class CardBindingState(
    val cardDetails: CardDetails?,
    val show3DS: Uri?,
    /**
     * The error the last card binding ended with, until the result is shown.
     */
    val addError: PaymentError2? = null,
) {
    companion object Factory {
        /**
         * No card is being bound and no 3DS challenge is pending.
         */
        fun empty() = CardBindingState(
            cardDetails = null,
            show3DS = null
        )
    }
}
