/*
 * Backs PaymentCardRepository with ApiService calls that take no gateway argument. cards() maps
 * the card-list response through PaymentCardDataMapper, and deleteCard() forwards the id
 * unchanged.
 */
package ru.cynetro.mybox.data.repository

import io.reactivex.Completable
import io.reactivex.Single
import app.mappers.PaymentCardDataMapper
import repository.PaymentCardRepository
import ru.cynetro.mybox.data.remote.api.ApiService
import ru.cynetro.mybox.domain.models.PaymentCard

class PaymentCardRepositoryV1(private val apiService: ApiService,
                              private val paymentCardDataMapper: PaymentCardDataMapper): PaymentCardRepository {

    override fun cards(): Single<List<PaymentCard>> {
        // A null data or cards is handed to the mapper, which yields an empty list.
        return apiService.getPaymentCards()
            .map { paymentCardDataMapper.mapListOrEmpty(it.data?.cards) }
    }

    /**
     * This class holds no cache, so every call throws UnsupportedOperationException and callers
     * must not invoke it.
     */
    override fun invalidateCache() {
        throw UnsupportedOperationException()
    }

    override fun deleteCard(id: String): Completable {
        return apiService.deletePaymentCard(id)
    }

}
