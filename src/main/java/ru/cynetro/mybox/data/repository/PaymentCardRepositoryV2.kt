/*
 * Serves PaymentCardRepository through ApiService, passing PaymentGateway.PAY_SELECTION on both
 * listing and deleting. Card lists go through PaymentCardDataMapper, and cache invalidation is not
 * supported.
 */
package ru.cynetro.mybox.data.repository

import io.reactivex.Completable
import io.reactivex.Single
import app.mappers.PaymentCardDataMapper
import repository.PaymentCardRepository
import ru.cynetro.mybox.data.provider.PaymentGatewayProvider
import ru.cynetro.mybox.data.remote.api.ApiService
import ru.cynetro.mybox.domain.models.PaymentCard
import ru.cynetro.mybox.domain.models.PaymentGateway

class PaymentCardRepositoryV2(
    private val apiService: ApiService,
    private val paymentCardDataMapper: PaymentCardDataMapper,
    private val paymentGatewayProvider: PaymentGatewayProvider
): PaymentCardRepository {

    override fun cards(): Single<List<PaymentCard>> {
        // The gateway is fixed, so listing here and deleting in deleteCard always address the same
        // gateway's cards.
        val gateway = PaymentGateway.PAY_SELECTION
        // A null data or cards is handed to the mapper, which yields an empty list.
        return apiService.getPaymentCards(gateway)
            .map { paymentCardDataMapper.mapListOrEmpty(it.data?.cards) }
    }

    override fun deleteCard(id: String): Completable {
        val gateway = PaymentGateway.PAY_SELECTION
        // The gateway comes first, then the card id; the API's Completable is returned as-is, so
        // its errors reach the subscriber.
        return apiService.deletePaymentCard(gateway, id)
    }

    /**
     * No cache is kept here, so any call throws UnsupportedOperationException.
     */
    override fun invalidateCache() {
        throw UnsupportedOperationException()
    }

}
