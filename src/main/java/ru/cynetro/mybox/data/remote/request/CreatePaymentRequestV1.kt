package ru.cynetro.mybox.data.remote.request

import com.google.gson.annotations.SerializedName as c_2
import ru.cynetro.mybox.domain.models.PaymentCard

sealed class CreatePaymentRequestV1 {
    /**
     * Each variant supplies orderId, readable without knowing the variant.
     */
    abstract val orderId: String

    data class NewCard(
        @field:c_2("orderId")
        override val orderId: String,
        @field:c_2("cardCryptogramPacket")
        val cryptogram: String,
        @field:c_2("paymentSystem")
        val paymentSystem: PaymentCard.PaymentSystem?,
        @field:c_2("bankInfo")
        val bankInfo: PaymentCard.BankInfo?,
        @field:c_2("saveCard")
        val saveCard: Boolean,
    ) : CreatePaymentRequestV1()

    data class Card(
        @field:c_2("orderId")
        override val orderId: String,
        @field:c_2("cardId")
        val cardId: String,
    ) : CreatePaymentRequestV1()

    /**
     * Token sends its value under cardCryptogramPacket, the same key NewCard uses for cryptogram,
     * though the property names differ.
     */
    data class Token(
        @field:c_2("orderId")
        override val orderId: String,
        @field:c_2("cardCryptogramPacket")
        val token: String,
    ) : CreatePaymentRequestV1()
}
