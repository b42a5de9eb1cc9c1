package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import repository.PaymentCardRepository
import ru.cynetro.mybox.domain.models.PaymentMethod
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.base.SingleLiveEvent

/**
 * The payment-method sheet: shows the methods it is given and removes a saved card on the
 * backend; the removal answers with the removed card's id.
 */
class PaymentMethodViewModel(
    private val paymentCardRepository: PaymentCardRepository
) : BaseViewModel() {

    private val paymentMethods = MutableLiveData<List<PaymentMethod>>()
    private val selectionResult = SingleLiveEvent<Resource<String>>()

    fun paymentMethodsLiveData(): LiveData<List<PaymentMethod>> = paymentMethods

    fun selectionResultLiveData(): LiveData<Resource<String>> = selectionResult

    fun setPaymentMethods(methods: List<PaymentMethod>) {
        paymentMethods.value = methods
    }

    fun removePaymentCard(cardId: String) {
        selectionResult.value = Resource.loading()
        paymentCardRepository.deleteCard(cardId)
            .doOnComplete { paymentCardRepository.invalidateCache() }
            .toSingleDefault(cardId)
            .executeSingle(selectionResult)
    }
}
