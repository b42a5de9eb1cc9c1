/*
 * Describes how the user chose to pay for an order: a saved card, a newly entered card, Google Pay
 * or TelnoTia, each carrying the order id.
 */
package ru.cynetro.mybox.domain.models

import ru.cynetro.mybox.domain.models.common.Price

sealed class PaymentIntent {

    abstract val orderId: String

    class Card(
        override val orderId: String,
        val card: PaymentCard
    ) : PaymentIntent()

    /**
     * Holds the full entered card details and the order amount, which Card leaves out.
     */
    class CardNew(
        override val orderId: String,
        val orderAmount: Price,
        val cardDetails: PaymentCard.Details,
        val paymentSystem: PaymentCard.PaymentSystem?,
        val bankInfo: PaymentCard.BankInfo?,
        val saveCard: Boolean
    ) : PaymentIntent()

    class GooglePay(
        override val orderId: String,
        val price: Price
    ) : PaymentIntent()

    class TelnoTia(
        override val orderId: String,
        val price: Price
    ) : PaymentIntent()

}
