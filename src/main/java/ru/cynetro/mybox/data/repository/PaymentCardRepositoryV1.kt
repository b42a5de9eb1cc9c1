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
        // If data or cards is null, this map returns null, and RxJava 2 turns that into a
        // NullPointerException error. The mapper never receives null.
        return apiService.getPaymentCards()
            .map { it.data?.cards }
            .map(paymentCardDataMapper::mapListOrEmpty)
    }

    /**
     * This always throws, so callers must not clear cards through this repository.
     */
    override fun invalidateCache() {
        throw UnsupportedOperationException()
    }

    override fun deleteCard(id: String): Completable {
        return apiService.deletePaymentCard(id)
    }

}
