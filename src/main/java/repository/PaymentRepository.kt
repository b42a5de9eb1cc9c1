/*
 * Declares order payment: fetching the public key, paying by token, by saved card or by new card
 * cryptogram, confirming 3-D Secure and reading the payment state.
 */
package repository

import io.reactivex.Completable
import io.reactivex.Single
import ru.cynetro.mybox.domain.models.Payment
import ru.cynetro.mybox.domain.models.PaymentCard
import ru.cynetro.mybox.domain.models.PaymentPublicKey
import ru.cynetro.mybox.domain.models.PaymentState

interface PaymentRepository {
    fun getPaymentPublicKey(orderId: String): Single<PaymentPublicKey>
    fun payByToken(orderId: String, token: String): Single<Payment>
    fun payByCard(orderId: String, cardId: String): Single<Payment>
    /**
     * system and info may be null; the cryptogram and saveCard are required.
     */
    fun payByNewCard(
        orderId: String,
        cardCryptogram: String,
        system: PaymentCard.PaymentSystem?,
        info: PaymentCard.BankInfo?,
        saveCard: Boolean
    ): Single<Payment>
    /**
     * paRes and md are the 3-D Secure result fields for the order; success carries no value.
     */
    fun confirm3ds(orderId: String, paRes: String, md: String): Completable
    fun getPaymentState(orderId: String): Single<PaymentState>
}
