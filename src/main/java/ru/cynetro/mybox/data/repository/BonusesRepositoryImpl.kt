/*
 * Supplies bonus data. Transactions come as a paged stream of dated groups built by
 * TransactionsPagingSource. The bonus expiry date is a one-shot ApiService call mapped into
 * BonusesExpiredDate.
 */
package ru.cynetro.mybox.data.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.rxjava2.flowable
import app.mappers.BonusesExpiredDateMapper
import app.mappers.TransactionsWithDateMapper
import app.transactions.TransactionsPagingSource
import repository.BonusesRepository
import io.reactivex.Flowable
import io.reactivex.Single
import ru.cynetro.mybox.data.remote.api.ApiService
import ru.cynetro.mybox.domain.models.BonusesExpiredDate
import ru.cynetro.mybox.domain.models.TransactionsWithDate

class BonusesRepositoryImpl(
        private val apiService: ApiService,
  private val transactionsWithDateDataMapper: TransactionsWithDateMapper,
  private val bonusesExpiredDateDataMapper: BonusesExpiredDateMapper,
) : BonusesRepository {

        companion object {
                /**
                 * Items per page. With PagingConfig's default initialLoadSize of three pages, the
                 * first load asks for 45 transactions and each later load asks for 15.
                 */
                private const val TRANSACTIONS_PAGE_SIZE = 15
        }

  override fun getTransactions(): Flowable<PagingData<TransactionsWithDate>> {
    return Pager(
            PagingConfig(
                    pageSize = TRANSACTIONS_PAGE_SIZE,
            )
    ) { TransactionsPagingSource(apiService, transactionsWithDateDataMapper) }
      .flowable
  }

        override fun getBonusesExpiredDate(): Single<BonusesExpiredDate> {
    return apiService.getBonusesExpiredDate().map { it.data }
      .map(bonusesExpiredDateDataMapper::map)
        }

}
