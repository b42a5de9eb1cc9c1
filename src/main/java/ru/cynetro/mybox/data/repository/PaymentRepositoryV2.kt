/*
 * Implements payment operations over ApiService as RxJava streams. Creating a payment by token,
 * new card or saved card sends a typed CreatePaymentRequestV2, ignores the response body and
 * yields a Payment.Version2 that carries only the gateway. An HTTP 409 on those calls becomes that
 * same result through fallbackOnConflict. Only the public key lookup asks PaymentGatewayProvider
 * for the gateway; the other calls fix it to PAY_SELECTION or pass none.
 */
package ru.cynetro.mybox.data.repository

import io.reactivex.Completable
import io.reactivex.Single
import java.net.HttpURLConnection
import app.mappers.PaymentStateV2DataMapper
import repository.PaymentRepository
import retrofit2.HttpException
import ru.cynetro.mybox.data.provider.PaymentGatewayProvider
import ru.cynetro.mybox.data.remote.api.ApiService
import ru.cynetro.mybox.data.remote.request.Confirm3dsPaymentRequestV2
import ru.cynetro.mybox.data.remote.request.CreatePaymentRequestV2
import ru.cynetro.mybox.domain.models.Payment
import ru.cynetro.mybox.domain.models.PaymentCard
import ru.cynetro.mybox.domain.models.PaymentGateway
import ru.cynetro.mybox.domain.models.PaymentPublicKey
import ru.cynetro.mybox.domain.models.PaymentState

class PaymentRepositoryV2(
    private val apiService: ApiService,
    private val paymentStateDataMapper: PaymentStateV2DataMapper,
    private val paymentGatewayProvider: PaymentGatewayProvider
) : PaymentRepository {

    override fun getPaymentPublicKey(orderId: String): Single<PaymentPublicKey> {
        // The gateway is resolved when the method is called, not on subscribe, so any exception
        // from requirePaymentGateway reaches the caller directly instead of through the Single.
        val paymentGateway = paymentGatewayProvider.requirePaymentGateway()
        return apiService.getPaymentPublicKey(orderId, paymentGateway)
            .map{ it.data }
            .map {
                // The gateway decides which response field becomes the key: PAY_SELECTION reads
                // publicKey and CLOUD_PAYMENTS reads publicId. If the chosen field is null, !!
                // throws inside map and the Single fails with a NullPointerException.
                when (paymentGateway) {
                    PaymentGateway.PAY_SELECTION -> PaymentPublicKey.PaySelection(it.publicKey!!)
                    PaymentGateway.CLOUD_PAYMENTS -> PaymentPublicKey.QuasaVia(it.publicId!!)
                }
            }
    }

    override fun payByToken(
        orderId: String,
        token: String
    ): Single<Payment> {
        // The gateway is fixed here rather than taken from the provider. The same value goes into
        // the request and into the returned Payment, so the two always match.
        val paymentGateway = PaymentGateway.PAY_SELECTION
        // map discards the response body. On error, fromCallable runs fallbackOnConflict, so a 409
        // is emitted as a normal Payment and any other error is rethrown as the Single's error.
        return apiService.createPayment(
            CreatePaymentRequestV2.Token(
                orderId = orderId,
                paymentGateway = paymentGateway,
                token = token
            )
        )
            .map { createVersion2Payment(paymentGateway) }
            .onErrorResumeNext { error -> Single.fromCallable { error.fallbackOnConflict(paymentGateway) } }
    }

    /**
     * The API Completable is returned unchanged, so unlike the payment-creation calls, a 409 here
     * fails the stream.
     */
    override fun confirm3ds(
        orderId: String,
        paRes: String,
        md: String
    ): Completable {
        val paymentGateway = PaymentGateway.PAY_SELECTION
        return apiService.confirm3dsPayment(
            Confirm3dsPaymentRequestV2(
                orderId = orderId,
                paRes = paRes,
                md = md,
                paymentGateway = paymentGateway
            )
        )
    }

    /**
     * Card system and bank info may be null and are passed to the request as they are.
     */
    override fun payByNewCard(
        orderId: String,
        cardCryptogram: String,
        system: PaymentCard.PaymentSystem?,
        info: PaymentCard.BankInfo?,
        saveCard: Boolean
    ): Single<Payment> {
        val paymentGateway = PaymentGateway.PAY_SELECTION
        return apiService.createPayment(
            CreatePaymentRequestV2.NewCard(
                orderId = orderId,
                paymentGateway = paymentGateway,
                cryptogram = cardCryptogram,
                paymentSystem = system,
                bankInfo = info,
                saveCard = saveCard
            )
        ).map { createVersion2Payment(paymentGateway) }
            .onErrorResumeNext { error -> Single.fromCallable { error.fallbackOnConflict(paymentGateway) } }
    }

    override fun payByCard(
        orderId: String,
        cardId: String
    ): Single<Payment> {
        val paymentGateway = PaymentGateway.PAY_SELECTION
        return apiService.createPayment(
            CreatePaymentRequestV2.Card(
                orderId, paymentGateway, cardId = cardId
            )
        )
            .map { createVersion2Payment(paymentGateway) }
            .onErrorResumeNext { error -> Single.fromCallable { error.fallbackOnConflict(paymentGateway) } }
    }

    // A conflict response still yields a payment; any other error is rethrown.
    private fun Throwable.fallbackOnConflict(paymentSystemId: PaymentGateway): Payment {
        // Only a retrofit HttpException with code 409 matches. For example, an HttpException with
        // code 500 or a non-HTTP IOException both reach the throw.
        return if (this is HttpException && this.code() == HttpURLConnection.HTTP_CONFLICT) {
            createVersion2Payment(paymentSystemId)
        } else {
            throw this
        }
    }

    /**
     * Unwraps the response's data envelope and lets PaymentStateV2DataMapper build the domain
     * state, without using any gateway.
     */
    override fun getPaymentState(orderId: String): Single<PaymentState> =
        apiService.getPaymentState(orderId).map { it.data }.map { paymentStateDataMapper.map(it) }

    /**
     * Shared by the success path and the 409 path, so both return an identical Payment.Version2
     * holding only the gateway.
     */
    private fun createVersion2Payment(paymentGateway: PaymentGateway): Payment =
        Payment.Version2(paymentGateway = paymentGateway)
}
