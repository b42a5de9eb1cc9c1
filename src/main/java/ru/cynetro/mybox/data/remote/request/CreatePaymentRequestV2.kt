package ru.cynetro.mybox.data.remote.request

import com.google.gson.annotations.SerializedName as c_2
import ru.cynetro.mybox.domain.models.PaymentCard
import ru.cynetro.mybox.domain.models.PaymentGateway

/**
 * Every variant carries orderId and paymentGateway. The variants differ only in how the card is
 * identified: a token, a stored cardId, or a new card's cryptogram.
 */
sealed class CreatePaymentRequestV2 {

    abstract val orderId: String
    abstract val paymentGateway: PaymentGateway

    /**
     * Token and NewCard both put their string under the key "cardCryptogramPacket", even though
     * the properties are named token and cryptogram.
     */
    data class Token(
        @c_2("orderId") override val orderId: String,
        @c_2("paymentGateway") override val paymentGateway: PaymentGateway,
        @c_2("cardCryptogramPacket") val token: String
    ) : CreatePaymentRequestV2()

    data class Card(
        @c_2("orderId") override val orderId: String,
        @c_2("paymentGateway") override val paymentGateway: PaymentGateway,
        @c_2("cardId") val cardId: String,
    ) : CreatePaymentRequestV2()

    /**
     * paymentSystem and bankInfo may be null. saveCard is required and has no default.
     */
    data class NewCard(
        @c_2("orderId") override val orderId: String,
        @c_2("paymentGateway") override val paymentGateway: PaymentGateway,
        @c_2("cardCryptogramPacket") val cryptogram: String,
        @c_2("paymentSystem") val paymentSystem: PaymentCard.PaymentSystem?,
        @c_2("bankInfo") val bankInfo: PaymentCard.BankInfo?,
        @c_2("saveCard") val saveCard: Boolean
    ) : CreatePaymentRequestV2()
}
