/*
 * Routes payment-card calls to one of two repositories according to the current payment gateway,
 * and caches card lists in memory per gateway. The gateway is read from the provider on every
 * call, so changing it switches both the delegate and the cache entry in use. cards() serves a
 * cached list when one exists and otherwise loads and stores it. deleteCard and invalidateCache
 * drop only the current gateway's entry.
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

class PaymentCardRepositoryImpl(
    apiService: ApiService,
    paymentCardDataMapper: PaymentCardDataMapper,
    private val paymentGatewayProvider: PaymentGatewayProvider
) : PaymentCardRepository {
    private val v1Repository = PaymentCardRepositoryV1(apiService, paymentCardDataMapper)
    private val v2Repository = PaymentCardRepositoryV2(apiService, paymentCardDataMapper, paymentGatewayProvider)
    /**
     * Keyed by gateway, so lists loaded under one gateway are never returned for the other.
     */
    private val cardsCache = mutableMapOf<PaymentGateway, List<PaymentCard>>()

    private fun repositoryFor(gateway: PaymentGateway): PaymentCardRepository = when (gateway) {
        PaymentGateway.CLOUD_PAYMENTS -> v1Repository
        PaymentGateway.PAY_SELECTION -> v2Repository
    }

    override fun invalidateCache() {
        cardsCache.remove(paymentGatewayProvider.requirePaymentGateway())
    }

    override fun deleteCard(id: String): Completable {
        val gateway = paymentGatewayProvider.requirePaymentGateway()
        // The cache entry is removed only after the delete completes; if the delete fails, the old
        // list stays cached.
        return repositoryFor(gateway).deleteCard(id)
            .doOnComplete { cardsCache.remove(gateway) }
    }

    override fun cards(): Single<List<PaymentCard>> {
        val gateway = paymentGatewayProvider.requirePaymentGateway()
        val current = cardsCache[gateway]
        // Only a missing entry triggers a load, so a cached empty list is served as is until it is
        // invalidated.
        return if (current == null) {
            repositoryFor(gateway).cards()
                .doOnSuccess {
                    cardsCache[gateway] = it
                }
        } else {
            Single.just(current)
        }
    }
}
