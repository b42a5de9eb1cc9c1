/*
 * Models one payment-creation request body in three shapes; the subclass chosen decides which card
 * fields Gson writes besides orderId and paymentGateway.
 */
package ru.cynetro.mybox.data.remote.request

import com.google.gson.annotations.SerializedName
import ru.cynetro.mybox.domain.models.PaymentCard
import ru.cynetro.mybox.domain.models.PaymentGateway

sealed class CreatePaymentRequestV2 {

    /**
     * Declared abstract, so code can read both keys from any variant without a type check.
     */
    abstract val orderId: String
    abstract val paymentGateway: PaymentGateway

    /**
     * Its token is written under cardCryptogramPacket, the same key NewCard uses for its
     * cryptogram.
     */
    data class Token(
        @SerializedName("orderId") override val orderId: String,
        @SerializedName("paymentGateway") override val paymentGateway: PaymentGateway,
        @SerializedName("cardCryptogramPacket") val token: String
    ) : CreatePaymentRequestV2()

    /**
     * Points to a stored card by cardId alone.
     */
    data class Card(
        @SerializedName("orderId") override val orderId: String,
        @SerializedName("paymentGateway") override val paymentGateway: PaymentGateway,
        @SerializedName("cardId") val cardId: String,
    ) : CreatePaymentRequestV2()

    /**
     * paymentSystem and bankInfo may be null, while saveCard is a required flag.
     */
    data class NewCard(
        @SerializedName("orderId") override val orderId: String,
        @SerializedName("paymentGateway") override val paymentGateway: PaymentGateway,
        @SerializedName("cardCryptogramPacket") val cryptogram: String,
        @SerializedName("paymentSystem") val paymentSystem: PaymentCard.PaymentSystem?,
        @SerializedName("bankInfo") val bankInfo: PaymentCard.BankInfo?,
        @SerializedName("saveCard") val saveCard: Boolean
    ) : CreatePaymentRequestV2()
}
