/*
 * Holds the payment sheet's shared state and navigation: it owns the Store that child view models
 * such as CardsListViewModel read, sends results and screens through Router, and reports outcomes
 * to EventSink. Construction dispatches OpenSupportEvent and onCleared dispatches BackEvent, so
 * the store sees both ends of this model's life. Order details enter only through
 * restoreFromIntent or restoreFromBundle, which keep them and dispatch OrderDetailsEvent.
 * orderDetails and saveState need one of those calls to have run first. The loading LiveData
 * combines the loading flags of the order-details and user-cards states held in the store.
 */
package com.yandex.pay.core.viewmodels

import app.telnotia.event.AddCardEvent
import app.telnotia.event.BackEvent
import app.telnotia.event.CancelEvent
import app.telnotia.event.CardsListFlagEvent
import app.telnotia.event.CloseEvent
import app.telnotia.event.OpenSupportEvent
import app.telnotia.event.OrderDetailsEvent
import app.telnotia.event.RetryEvent
import payments.analytics.EventSink
import payments.analytics.PaymentEvent
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import pay.ui.BaseViewModel2
import com.yandex.pay.core.TelnoTiaResult
import com.yandex.pay.core.data.Error
import com.yandex.pay.core.data.OrderDetails
import com.yandex.pay.core.data.PaymentCheckoutResult
import com.yandex.pay.core.navigation.Router
import com.yandex.pay.core.navigation.Screen
import com.yandex.pay.core.utils.StateRestoration
import routing.Navigator
import app.store.Store

internal class MainViewModel(
    application: Application,
    val store: Store,
    private val router: Router,
    private val postponeRunner: (delayMs: Long, block: Runnable) -> Unit,
    private val metrica: EventSink
) : BaseViewModel2(application) {

    init {
        store.dispatchAction(OpenSupportEvent)
    }

    /**
     * Dispatches three events in a fixed order: cancel, then close, then retry.
     */
    fun resetFlow() {
        store.dispatchAction(CancelEvent)
        store.dispatchAction(CloseEvent)
        store.dispatchAction(RetryEvent)
    }

    fun onCancelled() {
        router.navigateToResult(TelnoTiaResult.Cancelled.CANCELLED)
        metrica.send(PaymentEvent.PayCancel)
    }

    fun onValidationError(error: Error) {
        // The same error code goes into the result and, as text, into the failure event.
        router.navigateToResult(TelnoTiaResult.Failure.Validation(error.code))
        metrica.send(PaymentEvent.PayFailure(message = error.code.toString()))
    }

    /**
     * Stays null until a restore call succeeds, and orderDetails throws while it is null.
     */
    private var restoredOrderDetails: OrderDetails? = null

    override fun onCleared() {
        store.dispatchAction(BackEvent)
        super.onCleared()
    }

    // Loading until both states are present and neither of them is loading
    fun isLoading(): Boolean {
        val orderState = store.state.orderDetailsLiveData.value
        if (orderState != null && !orderState.isLoading) {
            val cardsState = store.state.userCardsLiveData.value
            if (cardsState != null && !cardsState.isLoading) {
                return false
            }
        }
        return true
    }

    /**
     * Both sources share one callback that ignores the mapped flag and recomputes from both
     * states. For example, if order details finish loading while cards are still loading, the
     * value stays true.
     */
    val loading: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        val onChanged = { _: Boolean ->
            value = isLoading()
        }
        addSource(store.state.orderDetailsLiveData.map { it.isLoading }, onChanged)
        addSource(store.state.userCardsLiveData.map { it.isLoading }, onChanged)
        // Sets a value up front, so observers get one even before either source emits, which is
        // true while either state is absent.
        value = isLoading()
    }

    fun onPaymentSuccess(checkoutResultValue: PaymentCheckoutResult?) {
        // A null result does nothing at all: there is no navigation and no success event.
        checkoutResultValue?.run {
            router.navigateToResult(
                TelnoTiaResult.Success(
                    paymentToken = checkoutResultValue.paymentToken,
                    paymentMethodType = checkoutResultValue.paymentMethodType,
                    lastFourDigits = checkoutResultValue.lastFourDigits,
                    cardNetwork = checkoutResultValue.cardNetwork
                )
            )
            metrica.send(PaymentEvent.PaySuccess)
        }
    }

    fun handleBack() {
        // Navigates back while the sheet's navigator is attached; otherwise this call does nothing.
        if (router.isNavigatorAttached()) {
            navigateBack()
        }
    }

    fun setNavigator(navigator: Navigator) = router.setNavigator(navigator)

    fun restoreFromIntent(intent: Intent) {
        // StateRestoration must return details here, or the non-null assertion throws. The
        // dispatch then reads them back through orderDetails.
        restoredOrderDetails = StateRestoration.fromIntent(intent)!!
        store.dispatchAction(OrderDetailsEvent(orderDetails))
    }

    fun restoreFromBundle(bundle: Bundle) {
        restoredOrderDetails = StateRestoration.fromBundle(bundle)!!
        store.dispatchAction(OrderDetailsEvent(orderDetails))
    }

    /**
     * Timing and threading are left entirely to the injected runner.
     */
    fun postpone(delayMs: Long, block: Runnable) = postponeRunner.invoke(delayMs, block)

    /**
     * Writes the kept order details and throws if none were restored.
     */
    fun saveState(bundle: Bundle) =
        StateRestoration.writeTo(bundle, orderDetails)

    fun setFromCardsList(fromCardsList: Boolean) =
        store.dispatchAction(CardsListFlagEvent(fromCardsList))

    /**
     * requireNotNull throws IllegalArgumentException when read before either restore call.
     */
    val orderDetails: OrderDetails get() = requireNotNull(restoredOrderDetails)

    fun navigateBack() =
        router.navigateBack()

    fun openDefaultScreen() =
        router.clearNavigator()

    fun startFlow() =
        store.dispatchAction(AddCardEvent)

    fun openCardsScreen() =
        router.navigateTo(Screen.GetCards)

    class Factory(
        private val application: Application,
        private val store: Store,
        private val router: Router,
        private val postponeRunner: (delayMs: Long, block: Runnable) -> Unit,
        private val metrica: EventSink
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only a request for MainViewModel builds an instance, passing along the injected
            // store, router, runner and event sink.
            return (this.takeIf { MainViewModel::class.java == modelClass }?.let {
                MainViewModel(application, store, router, postponeRunner, metrica)
            } as T)
        }
    }
}
