/*
 * Builds the request bodies for paying an order, one subclass per payment source. Each subclass
 * carries the order id. The other fields depend on the source: a new card's cryptogram with its
 * metadata, a stored card's id, or a token.
 */
package ru.cynetro.mybox.data.remote.request

import com.google.gson.annotations.SerializedName
import ru.cynetro.mybox.domain.models.PaymentCard

sealed class CreatePaymentRequestV1 {
    abstract val orderId: String

    /**
     * saveCard is a required Boolean here, unlike the optional card metadata.
     */
    data class NewCard(
        @field:SerializedName("orderId")
        override val orderId: String,
        @field:SerializedName("cardCryptogramPacket")
        val cryptogram: String,
        @field:SerializedName("paymentSystem")
        val paymentSystem: PaymentCard.PaymentSystem?,
        @field:SerializedName("bankInfo")
        val bankInfo: PaymentCard.BankInfo?,
        @field:SerializedName("saveCard")
        val saveCard: Boolean,
    ) : CreatePaymentRequestV1()

    data class Card(
        @field:SerializedName("orderId")
        override val orderId: String,
        @field:SerializedName("cardId")
        val cardId: String,
    ) : CreatePaymentRequestV1()

    /**
     * The token goes under the same "cardCryptogramPacket" key that NewCard uses for its
     * cryptogram.
     */
    data class Token(
        @field:SerializedName("orderId")
        override val orderId: String,
        @field:SerializedName("cardCryptogramPacket")
        val token: String,
    ) : CreatePaymentRequestV1()
}
