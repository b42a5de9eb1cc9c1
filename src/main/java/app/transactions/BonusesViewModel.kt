/*
 * Exposes the bonus expiry date and paged transactions to the UI as LiveData, filled from the
 * repository through executeSingle and executePaging. Each mutable holder is private and published
 * only as a read-only LiveData view. onRetry reloads nothing itself; it only signals observers
 * through unitEventLiveData.
 */
package app.transactions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData
import repository.BonusesRepository
import ru.cynetro.mybox.domain.models.BonusesExpiredDate
import ru.cynetro.mybox.domain.models.TransactionsWithDate
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.base.SingleLiveEvent
import ru.cynetro.mybox.presentation.base.UnitLiveEvent

class BonusesViewModel(
    private val bonusesRepository: BonusesRepository
) : BaseViewModel() {

    private val expiredDateState = MutableLiveData<Resource<BonusesExpiredDate>>()
    val expiredDateLiveData: LiveData<Resource<BonusesExpiredDate>> = expiredDateState

    private val unitEvent = UnitLiveEvent()
    val unitEventLiveData: LiveData<Unit> = unitEvent

    private val transactionsEvent = SingleLiveEvent<PagingData<TransactionsWithDate>>()
    val transactionsLiveData: LiveData<PagingData<TransactionsWithDate>> = transactionsEvent

    /**
     * Both requests start one after the other without waiting, each writing to its own LiveData.
     */
    fun loadData() {
        loadBonusesExpiredDate()
        loadTransactions()
    }

    private fun loadBonusesExpiredDate() {
        bonusesRepository.getBonusesExpiredDate().executeSingle(
            resultLiveData = expiredDateState
        )
    }

    private fun loadTransactions() {
        bonusesRepository.getTransactions().executePaging(
            resultLiveData = transactionsEvent
        )
    }

    fun onRetry() {
        unitEvent.call()
    }
}
