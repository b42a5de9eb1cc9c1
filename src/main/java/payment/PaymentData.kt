/*
 * Combines transaction and card details into a Gson-serialized payment message with a fixed Card
 * payment method and an expiration timestamp.
 */
package payment

import java.util.concurrent.TimeUnit
import com.google.gson.annotations.SerializedName as JsonKey
import payselection.payments.sdk.models.requests.pay.enum_.PaymentMethod

data class PaymentData(
    @JsonKey("TransactionDetails")
    val transactionDetails: TransactionDetails,
    @JsonKey("PaymentDetails")
    val cardDetails: CardDetails,
    @JsonKey("MessageExpiration")
    val messageExpiration: Long,
    @JsonKey("PaymentMethod")
    val paymentMethod: PaymentMethod
) {
    companion object {
        private val messageLifetime = TimeUnit.DAYS.toMillis(1)

        /**
         * messageExpiration is epoch milliseconds one day ahead of now. If the clock reads 1,000
         * ms, it becomes 1,000 + 86,400,000 = 86,401,000.
         */
        fun create(transactionDetails: TransactionDetails, cardDetails: CardDetails): PaymentData {
            return PaymentData(
                transactionDetails,
                cardDetails,
                System.currentTimeMillis() + messageLifetime,
                PaymentMethod.Card
            )
        }
    }
}
