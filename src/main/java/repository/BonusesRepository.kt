/*
 * Declares the bonus queries: the transaction history as a paged Flowable and the expiry date as a
 * one-shot Single.
 */
package repository

import androidx.paging.PagingData
import io.reactivex.Flowable
import io.reactivex.Single
import ru.cynetro.mybox.domain.models.BonusesExpiredDate
import ru.cynetro.mybox.domain.models.TransactionsWithDate

interface BonusesRepository {
    fun getTransactions(): Flowable<PagingData<TransactionsWithDate>>
    fun getBonusesExpiredDate(): Single<BonusesExpiredDate>
}
