/*
 * Keeps the list of active orders current and relays order events to observers. A session
 * subscription set up in init starts a polling loop when a session starts, fetching active orders
 * at once and then every 60 seconds, and stops it and empties the list when the session stops.
 * Lifecycle callbacks start and stop the same loop. The public order methods trigger a fetch and
 * push the order into event sources, several of them only while observed.
 */
package ru.cynetro.mybox.presentation.shared

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.ui.extensions.applyAsyncMaybe
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import repository.OrderRepository
import ru.cynetro.mybox.domain.models.Order
import ru.cynetro.mybox.domain.models.PaymentMethod
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.SingleLiveEvent
import ru.cynetro.mybox.utils.log
import app.mybox.core.SessionManager

class OrderSharedViewModel(
    private val orderRepository: OrderRepository,
    private val sessionProvider: SessionManager
) : BaseViewModel(), LifecycleObserver {

    companion object

    /**
     * Separate handles let a new fetch or a restarted timer cancel only its own predecessor.
     */
    private var activeOrdersDisposable: Disposable? = null
    private var updatesDisposable: Disposable? = null

    private val activeOrdersSource = MutableLiveData<List<Order>>()
    val activeOrderList: LiveData<List<Order>> = activeOrdersSource

    private val paymentMethodSource = SingleLiveEvent<PaymentMethod>()
    val paymentMethod: LiveData<PaymentMethod> = paymentMethodSource

    private val selectedOrderSource = SingleLiveEvent<Order>()
    val selectedOrder: LiveData<Order> = selectedOrderSource

    private val pendingOrderSource = SingleLiveEvent<Order>()
    val pendingOrder: LiveData<Order> = pendingOrderSource

    private val confirmedOrderSource = SingleLiveEvent<Order>()
    val confirmedOrder: LiveData<Order> = confirmedOrderSource

    private val orderSource = SingleLiveEvent<Order>()
    val order: LiveData<Order> = orderSource

    init {
        initAuthSession()
    }

    /**
     * Synchronized because it runs both on the interval's thread and from the public order
     * methods; it disposes any request still in flight before starting another, so the field holds
     * at most one live fetch.
     */
    @Synchronized
    private fun getActiveOrders() {
        activeOrdersDisposable?.dispose()
        activeOrdersDisposable = orderRepository.getActiveOrders()
            .filter { sessionProvider.isLoggedIn() }
            .applyAsyncMaybe()
            .subscribe({ activeOrdersSource.setValue(it) }, { log(it) }).track()
    }

    private fun initAuthSession() {
        sessionProvider.sessionUpdates.subscribe { session ->
            when {
                session.isStarted -> {
                    startUpdates()
                }
                session.isStopped -> {
                    cancelUpdates()
                    clearActiveOrders()
                }
            }
        }.track()
    }

    private fun startUpdates() {
        updatesDisposable?.dispose()
        // Initial delay 0 fetches right away, then every 60 seconds; disposing the previous timer
        // first keeps repeated starts, from the session and from ON_START, from stacking timers.
        updatesDisposable = Observable.interval(0, 60, TimeUnit.SECONDS)
            .subscribe({ getActiveOrders() }, { log(it) })
            .track()
    }

    private fun cancelUpdates() {
        activeOrdersDisposable?.dispose()
        updatesDisposable?.dispose()
    }

    fun confirmOrder(order: Order) {
        getActiveOrders()
        // Each event is set only when it has an active observer, and is skipped otherwise.
        if (orderSource.hasActiveObservers()) orderSource.setValue(order)
        if (confirmedOrderSource.hasActiveObservers()) confirmedOrderSource.setValue(order)
    }

    fun selectOrderAndRefresh(order: Order) {
        getActiveOrders()
        if (orderSource.hasActiveObservers()) orderSource.setValue(order)
    }

    fun showOrder(order: Order) {
        getActiveOrders()
        // Unlike confirmOrder, this emits whether or not anyone is observing.
        confirmedOrderSource.setValue(order)
    }

    fun updateOrder(order: Order) {
        if (orderSource.hasActiveObservers()) orderSource.setValue(order)
        if (pendingOrderSource.hasActiveObservers()) pendingOrderSource.setValue(order)
    }

    private fun clearActiveOrders() {
        // postValue hands the update to the main thread, so this works whatever thread the session
        // update arrives on.
        activeOrdersSource.postValue(emptyList())
    }

    fun setPaymentMethod(method: PaymentMethod) {
        paymentMethodSource.setValue(method)
    }

    /**
     * Restarts polling when the lifecycle this is registered with starts, inside
     * sessionProvider.withUser.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStartUpdates() {
        sessionProvider.withUser {
            startUpdates()
        }
    }

    /**
     * Halts both the timer and any in-flight fetch; the list keeps its last value.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStopUpdates() {
        cancelUpdates()
    }
}
