/*
 * Loads one order, keeps it as the current `order`, and publishes each outcome through its own
 * LiveData stream for the order-details screen. Every order fetch goes through `saveOrder`, which
 * stores the order and its active flag, and usually through `applyGiftCheck`. `init` starts the
 * chain: it fetches the order, reloads payment methods and, for a freshly created order, either
 * starts payment after a short delay or checks whether to ask for a rating. `pay` turns the
 * order's payment type into a payment intent, and the screen reports the result back through
 * `onPaymentSuccess` or `onPaymentError`. `order` is lateinit, so methods that read it throw until
 * a fetch has succeeded.
 */
package ru.cynetro.mybox.presentation.features.order

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import repository.OrderRepository
import repository.UserLocalRepository

import app.checkout.CheckoutPaymentMethods
import app.cart.CartRepository
import app.ui.extensions.applyAsyncSingle

import io.reactivex.Single
import java.util.concurrent.TimeUnit

import schedulers.AppSchedulers

import ru.cynetro.mybox.data.provider.PaymentGatewayProvider
import ru.cynetro.mybox.data.remote.error.ErrorParser
import ru.cynetro.mybox.domain.analytics.AppMetricaAnalytics
import ru.cynetro.mybox.domain.analytics.AppsflyerAnalytics
import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.domain.models.CartBundle
import ru.cynetro.mybox.domain.models.DeliveryType
import ru.cynetro.mybox.domain.models.Order
import ru.cynetro.mybox.domain.models.OrderGift
import ru.cynetro.mybox.domain.models.PaymentError
import ru.cynetro.mybox.domain.models.PaymentIntent
import ru.cynetro.mybox.domain.models.PaymentMethod
import ru.cynetro.mybox.domain.models.PaymentType
import ru.cynetro.mybox.domain.models.isEmpty
import ru.cynetro.mybox.domain.usecases.RateAppUseCase
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.base.SingleLiveEvent
import ru.cynetro.mybox.presentation.base.UnitLiveEvent
import ru.cynetro.mybox.utils.log
import errors.ParsedError

class OrderDetailsViewModel(
    private val orderRepository: OrderRepository,
    private val getPaymentMethodsUseCase: CheckoutPaymentMethods,
    private val cartProvider: CartRepository,
    private val userLocalRepository: UserLocalRepository,
    private val rateAppUseCase: RateAppUseCase,
    private val paymentGatewayProvider: PaymentGatewayProvider,
) : BaseViewModel() {

    private var orderId: String? = null

    /**
     * Assigned only inside `saveOrder`; reading it before the first successful fetch throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var order: Order
    /**
     * The chosen payment method; it supplies the card for card intents and is passed along when
     * payment methods are reloaded.
     */
    private var paymentMethod: PaymentMethod? = null
    /**
     * Snapshot of `order.isActive()` from the last saved fetch; it gates polling in
     * `updateOrderByTimer`.
     */
    private var active: Boolean = false

    private val orderResultData = MutableLiveData<Resource<Order>>()
    val orderResult: LiveData<Resource<Order>> = orderResultData

    private val orderRefreshData = MutableLiveData<Resource<Order>>()
    val orderRefresh: LiveData<Resource<Order>> = orderRefreshData

    private val timerOrderData = SingleLiveEvent<Order>()
    val timerOrder: LiveData<Order> = timerOrderData

    private val paymentMethodsData = SingleLiveEvent<List<PaymentMethod>>()
    val paymentMethods: LiveData<List<PaymentMethod>> = paymentMethodsData

    private val orderPaymentData = SingleLiveEvent<Order>()
    val orderPayment: LiveData<Order> = orderPaymentData

    private val navigationEvent = UnitLiveEvent()
    val navigation: LiveData<Unit> = navigationEvent

    private val paymentIntentData = SingleLiveEvent<PaymentIntent>()
    val paymentIntent: LiveData<PaymentIntent> = paymentIntentData

    private val cancelEvent = UnitLiveEvent()
    val cancel: LiveData<Unit> = cancelEvent

    private val paymentEnabledData = SingleLiveEvent<Boolean>()
    val paymentEnabled: LiveData<Boolean> = paymentEnabledData

    private val cartBundleData = MutableLiveData<Resource<CartBundle>>()
    val cartBundle: LiveData<Resource<CartBundle>> = cartBundleData

    private val orderUpdateData = SingleLiveEvent<Order>()
    val orderUpdate: LiveData<Order> = orderUpdateData

    private val paidOrderData = SingleLiveEvent<Order>()
    val paidOrder: LiveData<Order> = paidOrderData

    private val errorEvent = UnitLiveEvent()
    val error: LiveData<Unit> = errorEvent

    private val errorMessageData = SingleLiveEvent<ParsedError>()
    val errorMessage: LiveData<ParsedError> = errorMessageData

    private val giftData = MutableLiveData<Resource<OrderGift>>()
    val gift: LiveData<Resource<OrderGift>> = giftData

    private val shouldRateData = SingleLiveEvent<Boolean>()
    val shouldRate: LiveData<Boolean> = shouldRateData

    /**
     * Keeps the last payment-methods result so that `updatePaymentMethods` can republish it later
     * without a new request.
     */
    private val paymentMethodsResultData = MutableLiveData<Resource<List<PaymentMethod>>>()
    val paymentMethodsResult: LiveData<Resource<List<PaymentMethod>>> = paymentMethodsResultData

    /**
     * The two callbacks run in order, so `active` is always computed from the order just stored;
     * nothing is stored until the returned Single is subscribed.
     */
    private fun saveOrder(single: Single<Order>): Single<Order> = single
        .doOnSuccess { order = it }
        .doOnSuccess { active = order.isActive() }

    /**
     * A null payment type compares unequal to both false and true, so it logs nothing here or in
     * `sendPaySuccessEvent`.
     */
    private fun sendPurchaseEventIfOffline(order: Order) {
        if (order.paymentType?.isOnline == false) {
            sendPurchaseSuccessEvent(order)
        }
    }

    private fun sendPaySuccessEvent(order: Order) {
        if (order.paymentType?.isOnline == true) {
            sendPurchaseSuccessEvent(order)
            BaseAnalytics.invoke {
                it.logOrderPaid()
            }
        }
    }

    private fun sendPurchaseSuccessEvent(order: Order) {
        val user = userLocalRepository.user
        val phoneNumber = user.phone.orEmpty()
        // Delivery uses the zone's wait time and pickup uses the point's minimal wait time; any
        // other type, or a missing link in either chain, gives null.
        val waitTime = when (user.deliveryType) {
            DeliveryType.DELIVERY -> user.deliveryAddress?.deliveryZone?.deliveryInfo?.waitTime
            DeliveryType.PICKUP -> user.pickupPoint?.minimalWaitTime?.toInt()
            else -> null
        }
        val city = userLocalRepository.city
        val gateway = paymentGatewayProvider.selectPaymentGateway()

        BaseAnalytics.invoke {
            it.logAddShippingInfo(order)
            it.logPurchase(order, phoneNumber, city, waitTime, gateway)
        }
        AppsflyerAnalytics.trackPurchase(order, phoneNumber, city, waitTime)
        AppMetricaAnalytics.reportPurchase(order)
    }

    private fun checkRateApp() {
        // A rating prompt is posted only when the result carries data; a failure posts nothing.
        executeSingleWithCallback(rateAppUseCase.needRateApp()) {
            it.dataOrNull()?.let { shouldRate -> shouldRateData.postValue(shouldRate) }
        }
    }

    private fun createCardPaymentIntent(): PaymentIntent.Card? {
        // Null when no method is selected or the method has no card.
        return paymentMethod?.paymentCard?.let { PaymentIntent.Card(order.id, it) }
    }

    private fun createGooglePayIntent(): PaymentIntent.GooglePay? {
        // Null when the order has no amount or no total; the TelnoTia intent below follows the
        // same rule.
        return order.amount?.total?.let { PaymentIntent.GooglePay(order.id, it) }
    }

    private fun createTelnoTiaIntent(): PaymentIntent.TelnoTia? {
        return order.amount?.total?.let { PaymentIntent.TelnoTia(order.id, it) }
    }

    private fun loadPaymentMethods() {
        // Uses the current `order` and `paymentMethod`, so callers update those first; the result
        // goes to `paymentMethodsResultData`, not to `paymentMethods`.
        executeSingle(getPaymentMethodsUseCase.getOrderPaymentMethods(order, paymentMethod), paymentMethodsResultData)
    }

    private fun pay() {
        // Example: a CARD_ONLINE order with no saved card gets a null intent and is posted to
        // `orderPayment` instead; a GOOGLE_PAY order without a total posts nothing.
        val intent = when (order.paymentType) {
            PaymentType.CARD_ONLINE -> createCardPaymentIntent()
            PaymentType.GOOGLE_PAY -> createGooglePayIntent()
            PaymentType.YANDEX_PAY -> createTelnoTiaIntent()
            else -> null
        }
        if (intent != null) {
            paymentIntentData.postValue(intent)
        } else if (order.paymentType == PaymentType.CARD_ONLINE) {
            orderPaymentData.postValue(order)
        }
    }

    /**
     * A changed type is saved on the server before the method is stored; an unchanged type stores
     * the method directly; null keeps the current method and only reloads.
     */
    fun onPaymentMethodsChanged(paymentMethod: PaymentMethod?) {
        if (paymentMethod != null) {
            val paymentType = paymentMethod.paymentType
            if (order.paymentType != paymentType) {
                // Captured before `saveOrder` overwrites `order`, so the old and new types can be
                // compared afterwards.
                val orderType = order.paymentType
                executeSingle(
                    saveOrder(orderRepository.changePaymentType(order.id, paymentType))
                        .doOnSuccess {
                            this.paymentMethod = paymentMethod
                            loadPaymentMethods()
                        }
                        .doOnSuccess { newOrder ->
                            val newPaymentType = newOrder.paymentType
                            // Example: switching from GOOGLE_PAY to an offline type triggers the
                            // rating check; offline to online does not.
                            if (orderType?.isOnline == true && newPaymentType?.isOnline == false) {
                                // offline payment created
                                checkRateApp()
                            }
                        },
                    orderRefreshData,
                )
            } else {
                this.paymentMethod = paymentMethod
                loadPaymentMethods()
            }
        } else {
            loadPaymentMethods()
        }
    }

    fun onPaymentSuccess() {
        // Callback order: the gift check, then analytics, then the payment-method reload and the
        // delivery to `orderRefreshData`. `doAfterSuccess` runs after everything downstream, so
        // `paidOrder` is set last. Its `value =` is LiveData's setValue, which is allowed only on
        // the main thread.
        executeSingle(
            applyGiftCheck(saveOrder(orderRepository.getOrder(order.id)))
                .doOnSuccess { sendPaySuccessEvent(it) }
                .doAfterSuccess { paidOrderData.value = it }
                .doOnSuccess { loadPaymentMethods() },
            orderRefreshData,
        )
    }

    fun checkCartEmpty() {
        // An empty cart is refilled from this order through `repeatOrder`; otherwise the current
        // order is posted for an update.
        if (cartProvider.getCart().isEmpty) {
            loadCartBundle(order)
        } else {
            orderUpdateData.postValue(order)
        }
    }

    fun updateOrderByTimer(orderId: String) {
        // Polled orders bypass `saveOrder`, so neither `order` nor `active` changes here; errors
        // are only logged.
        if (active) {
            track(
                orderRepository.getOrder(orderId)
                    .applyAsyncSingle()
                    .subscribe({ timerOrderData.postValue(it) }, { log(it) }),
            )
        }
    }

    fun init(orderId: String, behaviour: OrderDetailsFragment.Behaviour) {
        this.orderId = orderId
        executeSingle(
            applyGiftCheck(saveOrder(orderRepository.getOrder(orderId)))
                .doOnSuccess { loadPaymentMethods() }
                .observeOn(AppSchedulers.scheduler())
                .doOnSuccess {
                    if (behaviour == OrderDetailsFragment.Behaviour.CREATED) {
                        // Payment starts 750 ms later, and the error callback also calls `pay`, so
                        // a failed timer still starts payment.
                        if (it.isNeedPayment()) {
                            // start payment after a short delay, also if the timer fails
                            track(
                                Single.timer(750, TimeUnit.MILLISECONDS)
                                    .applyAsyncSingle()
                                    .subscribe({ pay() }, { pay() }),
                            )
                        } else {
                            checkRateApp()
                        }
                        // Sent for every created order, whether or not it still needs payment;
                        // offline types log the purchase here, online ones log it in
                        // `onPaymentSuccess`.
                        sendPurchaseEventIfOffline(it)
                    }
                },
            orderResultData,
        )
    }

    fun updatePaymentMethods() {
        // Posts nothing if methods never loaded or the last load failed.
        paymentMethodsResultData.value?.dataOrNull()?.let {
            paymentMethodsData.postValue(it)
        }
    }

    fun onPaymentError(error: Throwable) {
        // A cancelled Google Pay or TelnoTia payment raises only the plain error event; any other
        // error is parsed into a message.
        when (error) {
            is PaymentError.GooglePayIsCancelled -> onPaymentCancelled()
            is PaymentError.TelnoTiaIsCancelled -> onPaymentCancelled()
            else -> errorMessageData.value = ErrorParser.parse(error)
        }
    }

    private fun applyGiftCheck(single: Single<Order>): Single<Order> {
        return single
            .doOnSuccess {
                // Only an active order that needs no payment loads a gift. This is a separate
                // request, so its result reaches `giftData` on its own and does not affect the
                // order chain.
                if (it.isActive() && !it.isNeedPayment()) {
                    executeSingle(orderRepository.loadGift(), giftData)
                }
            }
    }

    fun requestRateApp() {
        checkRateApp()
    }

    fun postponeRateApp() {
        rateAppUseCase.markRateAppClicked()
    }

    fun setPaymentEnabled(enabled: Boolean) {
        paymentEnabledData.postValue(enabled)
    }

    fun onOrderChanged(order: Order) {
        // Unlike `checkCartEmpty`, this repeats the given order without looking at the cart.
        loadCartBundle(order)
    }

    fun onNavigationRequested() {
        navigationEvent.call()
    }

    private fun loadCartBundle(order: Order) {
        executeSingle(
            orderRepository.repeatOrder(order.id),
            cartBundleData,
        )
    }

    fun requestCancel() {
        cancelEvent.call()
    }

    fun onPayClicked() {
        pay()
    }

    fun onPaymentCancelled() {
        errorEvent.call()
    }

    fun selectPaymentMethod(method: PaymentMethod?) {
        // Only stores the method, with no reload; `onPaymentMethodsChanged` also saves the type
        // and refreshes the list.
        paymentMethod = method
    }
}
