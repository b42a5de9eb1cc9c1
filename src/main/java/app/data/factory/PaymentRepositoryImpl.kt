/*
 * Routes each payment call to one of two repositories, picked by the gateway that the provider
 * reports at the moment of the call. Both inner repositories are built once from the same API
 * service, each with its own state mapper, and the second also receives the gateway provider. Each
 * call selects again, so if the gateway changes between calls such as payByNewCard and confirm3ds,
 * the later call goes to the other implementation. No method adds logic of its own; each passes
 * its arguments through unchanged.
 */
package app.data.factory

import repository.PaymentRepository
import app.mappers.PaymentStateV1DataMapper
import app.mappers.PaymentStateV2DataMapper
import io.reactivex.Completable
import io.reactivex.Single
import ru.cynetro.mybox.data.provider.PaymentGatewayProvider
import ru.cynetro.mybox.data.remote.api.ApiService
import ru.cynetro.mybox.data.repository.PaymentRepositoryV1
import ru.cynetro.mybox.data.repository.PaymentRepositoryV2
import ru.cynetro.mybox.domain.models.Payment
import ru.cynetro.mybox.domain.models.PaymentCard
import ru.cynetro.mybox.domain.models.PaymentGateway
import ru.cynetro.mybox.domain.models.PaymentPublicKey
import ru.cynetro.mybox.domain.models.PaymentState

class PaymentRepositoryImpl(
    apiService: ApiService,
    paymentStateDataMapperV1: PaymentStateV1DataMapper,
    paymentStateDataMapperV2: PaymentStateV2DataMapper,
    private val paymentGatewayProvider: PaymentGatewayProvider
) : PaymentRepository {

    /**
     * Both repositories are created eagerly at construction, so both exist for the object's whole
     * lifetime whichever gateway is active.
     */
    private val repositoryV1 =
        PaymentRepositoryV1(apiService, paymentStateDataMapperV1)
    private val repositoryV2 =
        PaymentRepositoryV2(apiService, paymentStateDataMapperV2, paymentGatewayProvider)

    /**
     * requirePaymentGateway runs on every dispatch, before any Single or Completable is built, so
     * an exception from it is thrown directly from the calling method rather than delivered
     * through the returned stream. This when is used as an expression and must cover every
     * gateway, so a new gateway value has to be mapped here.
     */
    private fun selectRepository(): PaymentRepository =
        when (paymentGatewayProvider.requirePaymentGateway()) {
            PaymentGateway.CLOUD_PAYMENTS -> repositoryV1
            PaymentGateway.PAY_SELECTION -> repositoryV2
        }

    override fun getPaymentPublicKey(orderId: String): Single<PaymentPublicKey> {
        return selectRepository().getPaymentPublicKey(orderId)
    }

    override fun payByToken(orderId: String, token: String): Single<Payment> {
        return selectRepository().payByToken(orderId, token)
    }

    override fun confirm3ds(orderId: String, paRes: String, md: String): Completable {
        return selectRepository().confirm3ds(orderId, paRes, md)
    }

    override fun payByNewCard(
        orderId: String,
        cardCryptogram: String,
        system: PaymentCard.PaymentSystem?,
        info: PaymentCard.BankInfo?,
        saveCard: Boolean
    ): Single<Payment> {
        return selectRepository().payByNewCard(orderId, cardCryptogram, system, info, saveCard)
    }

    override fun payByCard(orderId: String, cardId: String): Single<Payment> {
        return selectRepository().payByCard(orderId, cardId)
    }

    override fun getPaymentState(orderId: String): Single<PaymentState> {
        return selectRepository().getPaymentState(orderId)
    }

}
