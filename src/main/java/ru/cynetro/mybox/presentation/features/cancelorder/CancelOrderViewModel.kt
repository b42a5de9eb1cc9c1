/*
 * Holds the state of the order-cancel screen: the fixed, ordered list of reasons, the chosen
 * reason, a trimmed comment and whether cancelling is allowed. loadReasons must run first, because
 * it stores the lateinit orderId that cancelOrder reads. Submitting sends the id, the reason's
 * code and the comment to OrderRepository and logs a refund event on success. It then hands the
 * Single to executeSingle to publish into result.
 */
package ru.cynetro.mybox.presentation.features.cancelorder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import repository.OrderRepository
import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.domain.models.Order
import ru.cynetro.mybox.domain.models.OrderCancelReason
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.Resource

class CancelOrderViewModel @Inject constructor(
    private val orderRepository: OrderRepository
) : BaseViewModel() {

    private lateinit var orderId: String
    private var selectedReason: OrderCancelReason? = null
    private var comment: String? = null

    private val mutableReasons = MutableLiveData<List<OrderCancelReason>>()
    val reasons: LiveData<List<OrderCancelReason>> = mutableReasons

    private val mutableCanSubmit = MutableLiveData<Boolean>()
    val canSubmit: LiveData<Boolean> = mutableCanSubmit

    private val mutableResult = MutableLiveData<Resource<Order>>()
    val result: LiveData<Resource<Order>> = mutableResult

    fun loadReasons(orderId: String) {
        this.orderId = orderId
        val list = OrderCancelReason.createOrderedList()
        mutableReasons.setValue(list)
    }

    fun onReasonSelected(reason: OrderCancelReason?) {
        selectedReason = reason
        updateSubmitState()
    }

    fun onCommentChanged(text: String) {
        // Blank text becomes null and other text is trimmed. For example, "  late " becomes "late"
        // while "   " becomes null, so whitespace alone never counts as a comment for OTHER.
        comment = if (text.isNotBlank()) text.trim() else null
        updateSubmitState()
    }

    fun submitCancellation() {
        cancelOrder()
    }

    private fun cancelOrder() {
        val id = orderId
        val single = orderRepository.cancelOrder(id, selectedReason?.code, comment)
            .doOnSuccess { order -> BaseAnalytics.withAnalytics { it.logRefund(order, selectedReason?.code, comment) } }
        executeSingle(single, mutableResult)
    }

    // Only the OTHER reason needs a comment before the order can be cancelled
    private fun updateSubmitState() {
        // With no reason selected, the else branch allows submitting; OTHER with a null comment
        // gives false.
        val state = when (selectedReason) {
            OrderCancelReason.OTHER       -> comment != null
            else                          -> true
        }
        mutableCanSubmit.setValue(state)
    }
}
