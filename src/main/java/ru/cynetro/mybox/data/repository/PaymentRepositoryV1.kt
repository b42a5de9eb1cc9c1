/*
 * Implements PaymentRepository on the version-1 payment endpoints. Each pay method builds a
 * CreatePaymentRequestV1 variant (new card, token or saved card), posts it through createPayment
 * and wraps the mapped response as Payment.Version1. confirm3ds first parses md into an integer
 * transaction id, and getPaymentState is unsupported.
 */
package ru.cynetro.mybox.data.repository

import io.reactivex.Completable
import io.reactivex.Single
import app.mappers.PaymentStateV1DataMapper
import repository.PaymentRepository
import ru.cynetro.mybox.data.remote.api.ApiService
import ru.cynetro.mybox.data.remote.request.Confirm3dsPaymentRequestV1
import ru.cynetro.mybox.data.remote.request.CreatePaymentRequestV1
import ru.cynetro.mybox.data.remote.response.PaymentStateResponseV1
import ru.cynetro.mybox.domain.models.Payment
import ru.cynetro.mybox.domain.models.PaymentCard
import ru.cynetro.mybox.domain.models.PaymentPublicKey
import ru.cynetro.mybox.domain.models.PaymentState

class PaymentRepositoryV1(
    private val apiService: ApiService,
    private val paymentStateDataMapper: PaymentStateV1DataMapper)
    : PaymentRepository {

    /**
     * Used by all three pay methods, so each result has the same Version1 form built from the
     * response's data.
     */
    private fun PaymentStateResponseV1.toPayment() = Payment.Version1(paymentStateDataMapper.map(data))

    override fun getPaymentPublicKey(orderId: String): Single<PaymentPublicKey> {
        // A missing data or publicId raises NullPointerException inside map, which reaches the
        // subscriber as a Single error.
        return apiService.getPaymentPublicId(orderId)
            .map { it.data }
            .map { PaymentPublicKey.QuasaVia(it.publicId!!) }
    }

    override fun payByNewCard(orderId: String, cardCryptogram: String, creditCardMask: PaymentCard.PaymentSystem?, bankInfo: PaymentCard.BankInfo?, isRememberCard: Boolean): Single<Payment> {
        return apiService.createPayment(CreatePaymentRequestV1.NewCard(orderId, cryptogram = cardCryptogram,
            paymentSystem = creditCardMask, bankInfo = bankInfo, saveCard = isRememberCard))
            .map { it.toPayment() }
    }

    override fun payByToken(orderId: String, token: String): Single<Payment> {
        return apiService.createPayment(CreatePaymentRequestV1.Token(orderId, token))
            .map { it.toPayment() }
    }

    override fun payByCard(orderId: String, cardId: String): Single<Payment> {
        return apiService.createPayment(CreatePaymentRequestV1.Card(orderId, cardId))
            .map { it.toPayment() }
    }

    override fun confirm3ds(orderId: String, paRes: String, md: String): Completable {
        // For example, "12345" becomes 12345 and is sent, while "abc" gives null, so the
        // Completable fails with IllegalStateException and the API is never called.
        return md.toIntOrNull()?.let {
            apiService.confirm3dsPayment(Confirm3dsPaymentRequestV1(orderId, paRes, it))
        } ?: Completable.error(IllegalStateException("Incorrect type for transactionId param"))
    }

    override fun getPaymentState(orderId: String): Single<PaymentState> {
        // Any call throws UnsupportedOperationException.
        throw UnsupportedOperationException()
    }
}
