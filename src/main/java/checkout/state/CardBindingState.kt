package checkout.state

import android.net.Uri
import app.pay.request.CardDetails

/**
 * State for card binding flow.
 *
 * @property cardDetails Details of the card being bound
 * @property show3DS 3DS challenge URL to display
 */
data class CardBindingState(
    val cardDetails: CardDetails?,
    val show3DS: Uri?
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
