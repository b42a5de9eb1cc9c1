/*
 * Holds the order list screen's state: a paged order stream, a cart result, and one-shot events
 * for details, rating, reorder confirmation and closing. The fragment's adapter callbacks call
 * openOrderDetails, requestOrderStatus and reorder. A reorder goes straight to the repository only
 * when the current cart is empty; otherwise it asks for confirmation first, and the fragment then
 * comes back through reorderDirectly.
 */
package ru.cynetro.mybox.presentation.features.orderlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData
import androidx.paging.map
import app.cart.CartRepository as CartProvider
import repository.OrderRepository
import ru.cynetro.mybox.domain.models.CartBundle
import ru.cynetro.mybox.domain.models.Order
import ru.cynetro.mybox.domain.models.OrderWrapper
import ru.cynetro.mybox.domain.models.isEmpty
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.base.SingleLiveEvent
import ru.cynetro.mybox.presentation.base.UnitLiveEvent

class OrderListViewModel(
    private val orderRepository: OrderRepository,
    private val cartProvider: CartProvider
) : BaseViewModel() {

    /**
     * Declared as a one-shot event, unlike cartState.
     */
    private val pagedOrders = SingleLiveEvent<PagingData<OrderWrapper>>()
    val pagedOrdersData = pagedOrders as LiveData<PagingData<OrderWrapper>>

    /**
     * Plain MutableLiveData keeps its latest Resource, unlike the event fields here.
     */
    private val cartState = MutableLiveData<Resource<CartBundle>>()
    val cartStateData = cartState as LiveData<Resource<CartBundle>>

    private val detailOrderEvents = SingleLiveEvent<Order>()
    val detailOrderEventsData = detailOrderEvents as LiveData<Order>

    private val orderStatusEvents = SingleLiveEvent<Pair<Order, Boolean>>()
    val orderStatusEventsData = orderStatusEvents as LiveData<Pair<Order, Boolean>>

    private val confirmReorderEvents = SingleLiveEvent<Order>()
    val confirmReorderEventsData = confirmReorderEvents as LiveData<Order>

    private val dismissEvents = UnitLiveEvent()
    val dismissEventsData = dismissEvents as LiveData<Unit>

    fun reorder(order: Order) {
        // Repeating an order straight away only when the cart is empty avoids silently mixing it
        // with items the user already has.
        if (cartProvider.getCart().isEmpty) {
            addOrderToCart(order)
        } else {
            confirmReorderEvents.value = order
        }
    }

    fun getOrders() {
        executePaging(
            request = orderRepository.getOrders()
                .map {
                    // Each paged Order is wrapped one to one, so page sizes and order are kept.
                    it.map { order -> OrderWrapper(order) }
                },
            into = pagedOrders
        )
    }

    private fun addOrderToCart(order: Order) {
        // The repository result, success or error, lands in cartState, where the fragment reacts
        // to it.
        executeSingle(
            request = orderRepository.repeatOrder(order.id),
            into = cartState
        )
    }

    fun openOrderDetails(order: Order) {
        detailOrderEvents.value = order
    }

    fun requestOrderStatus(order: Order, isRated: Boolean) {
        orderStatusEvents.value = order to isRated
    }

    fun reorderDirectly(order: Order) {
        addOrderToCart(order)
    }

    fun dismiss() {
        dismissEvents.call()
    }
}
