/*
 * Drives the checkout screen around one mutable CheckoutParams instance. The delivery-time,
 * payment-method, tip and comment setters edit that instance in place, and createOrder hands it to
 * CheckoutUseCase.startCheckout. Screen state is exposed only as read-only LiveData views over
 * private mutable holders, and navigation goes through navigate with targets from
 * CheckoutDestinations. The init block subscribes to user updates, starts the first payment-method
 * load, logs begin-checkout analytics, requests an eligible notification and seeds the receipt
 * switch state. Payment methods are reloaded when the delivery time or the address or pickup point
 * changes, and any earlier request is disposed before a new one starts.
 */
package ru.cynetro.mybox.presentation.features.checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cart.CartRepository
import app.checkout.CheckoutPaymentMethods
import app.checkout.NotificationScheduler
import app.ui.extensions.applyAsyncSingle
import repository.CheckoutParamsRepository
import repository.OrderRepository
import repository.UserLocalRepository
import repository.getUser
import repository.UserRepository
import navigation.CheckoutDestinations
import io.reactivex.disposables.Disposable
import ru.cynetro.mybox.data.provider.user.UserUpdate
import ru.cynetro.mybox.data.provider.user.UserUpdateEmitter
import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.domain.models.Cart
import ru.cynetro.mybox.domain.models.DeliveryType
import ru.cynetro.mybox.domain.models.Order
import ru.cynetro.mybox.domain.models.PaymentMethod
import ru.cynetro.mybox.domain.models.PaymentType
import ru.cynetro.mybox.domain.models.User
import ru.cynetro.mybox.domain.models.selectedPromocode
import ru.cynetro.mybox.domain.models.common.DateTime
import ru.cynetro.mybox.domain.models.common.Price
import ru.cynetro.mybox.domain.usecases.CheckoutUseCase
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.base.SingleLiveEvent
import ru.cynetro.mybox.presentation.base.UnitLiveEvent
import ru.cynetro.mybox.presentation.features.cart.CartNotification
import ru.cynetro.mybox.remoteconfig.AppRemoteConfig
import ru.cynetro.mybox.remoteconfig.models.Notification
import params.CheckoutParams

class CheckoutViewModel(
        private val checkoutDestinations: CheckoutDestinations,
        private val cartProvider: CartRepository,
        private val userUpdateProvider: UserUpdateEmitter,
        private val userLocalRepository: UserLocalRepository,
        private val userRepository: UserRepository,
        private val orderRepository: OrderRepository,
        private val checkoutParamsRepository: CheckoutParamsRepository,
        private val checkoutUseCase: CheckoutUseCase,
        private val getPaymentMethodsUseCase: CheckoutPaymentMethods,
        notificationUseCase: NotificationScheduler,
) : BaseViewModel() {

    /**
     * Holds the in-flight payment-method request so that loadPaymentMethods can dispose it before
     * starting another.
     */
    private var paymentMethodsDisposable: Disposable? = null
    /**
     * Single instance shared by every setter and by createOrder. Its delivery time starts from the
     * value last saved in checkoutParamsRepository. The same object is posted to
     * checkoutParamsMutable, so observers see in-place edits only when it is posted again.
     */
    private val checkoutParams = CheckoutParams(deliveryTime = checkoutParamsRepository.getDeliveryTime())

    //data
    private val userLiveDataMutable = MutableLiveData(userLocalRepository.getUser())
    private val userLiveData: LiveData<User> = userLiveDataMutable

    private val checkoutParamsMutable = MutableLiveData(checkoutParams)
    private val checkoutParamsLiveData: LiveData<CheckoutParams> = checkoutParamsMutable
    private val cartMutable = MutableLiveData<CartNotification?>()
    private val cartLiveData: LiveData<CartNotification?> = cartMutable

    private val checkoutActionMutable = MutableLiveData<CheckoutActionData>()
    private val checkoutActionLiveData: LiveData<CheckoutActionData> = checkoutActionMutable

    private val deliveryAddressEvent = UnitLiveEvent()
    private val deliveryAddressEventLive: LiveData<Unit> = deliveryAddressEvent

    private val pickupPointEvent = UnitLiveEvent()
    private val pickupPointEventLive: LiveData<Unit> = pickupPointEvent

    private val deliveryTimeEvent = UnitLiveEvent()
    private val deliveryTimeEventLive: LiveData<Unit> = deliveryTimeEvent

    private val receiveReceiptsFlag = SingleLiveEvent<Boolean>()
    private val receiveReceiptsEnabledLive: LiveData<Boolean> = receiveReceiptsFlag

    /**
     * Set once in init. The first value is true only when the stored user setting is not already
     * receiving receipts, and the second is the remote-config always-on value.
     */
    private val receiptsPairMutable = MutableLiveData<Pair<Boolean, Boolean>>()
    private val receiptsPairLive: LiveData<Pair<Boolean, Boolean>> = receiptsPairMutable

    private val emailUpdateResult = SingleLiveEvent<Resource<User>>()
    private val emailUpdateResultLive: LiveData<Resource<User>> = emailUpdateResult

    private val orderResultMutable = MutableLiveData<Resource<Order>>()
    private val orderResultLive: LiveData<Resource<Order>> = orderResultMutable

    private val notificationEvent = SingleLiveEvent<Resource<Notification>>()
    private val notificationLive: LiveData<Resource<Notification>> = notificationEvent

    private val paymentMethodsMutable = MutableLiveData<Resource<List<PaymentMethod>>>()
    private val paymentMethodsLive: LiveData<Resource<List<PaymentMethod>>> = paymentMethodsMutable

    private val promoCodeResetEvent = SingleLiveEvent<Unit>()
    private val promoCodeResetEventLive: LiveData<Unit> = promoCodeResetEvent

    /**
     * The last method chosen or updated. It is passed to getPaymentMethodsAt on every reload.
     */
    private var selectedPaymentMethod: PaymentMethod? = null

    /**
     * Receipt preference sent by submitOrder. It stays null when the stored user setting already
     * has receipts on (see init).
     */
    private var receiveReceipts: Boolean? = null

    init {
        // Every user update is forwarded to userLiveDataMutable. Only an address-or-point change
        // also rereads the saved delivery time, reposts the params and reloads payment methods.
        // postValue lets these writes come from a background thread.
        userUpdateProvider.updates.subscribe { update ->
            if (update.type == UserUpdate.Type.ADDRESS_OR_POINT) {
                checkoutParams.deliveryTime = checkoutParamsRepository.getDeliveryTime()
                checkoutParamsMutable.postValue(checkoutParams)
                loadPaymentMethods()
            }
            userLiveDataMutable.postValue(update.user)
        }.track()
        loadPaymentMethods()
        val cart = cartProvider.getCart()
        BaseAnalytics.withAnalytics { it.logBeginCheckout(cart) }
        // The result, if any, is set on notificationEvent.
        notificationUseCase.getEligibleNotification(Notification.Screen.CHECKOUT)
                .executeMaybe { result ->
                    notificationEvent.value = result
                }

        // A user with no settings counts as not receiving receipts. Example: stored true with
        // always-on true gives the pair (false, true) and receiveReceipts null. Stored false with
        // always-on true gives (true, true) and receiveReceipts true.
        val receiveReceiptFromUser = userLocalRepository.getUser().settings?.receiveReceipts ?: false
        val alwaysEnabled = AppRemoteConfig.receiptCheckoutSwitcherAlwaysOn.value
        if (receiveReceiptFromUser) {
            receiveReceiptsFlag.value = alwaysEnabled
            receiptsPairMutable.value = false to alwaysEnabled
            receiveReceipts = null
        } else {
            receiveReceiptsFlag.value = alwaysEnabled
            receiptsPairMutable.value = true to alwaysEnabled
            receiveReceipts = alwaysEnabled
        }
    }

    /**
     * Starts checkout with the shared params. A call made while the previous result is still
     * Loading returns at once, so repeated taps do not start a second order.
     */
    private fun createOrder(receiveReceipts: Boolean?){
        if (orderResultMutable.value is Resource.Loading) return

        checkoutUseCase
                .startCheckout(checkoutParams, receiveReceipts)
                .applyAsyncSingle()
                .doOnSubscribe {
                    // Set on subscribe, so the Loading guard above already holds before the
                    // request completes.
                    orderResultMutable.value = Resource.loading()
                }.subscribe({ order ->
                    orderResultMutable.value = Resource.success(order)

                }, { throwable ->
                    orderResultMutable.value = Resource.error(throwable)

                    // The error has already been published. Some failures also trigger a
                    // follow-up: opening the receipt email screen, retrying the receipt setting
                    // update with no email, or firing the address or pickup-point event. Any other
                    // error only reaches orderResultMutable.
                    when (throwable) {
                        is CheckoutUseCase.Failure.ReceiveReceiptsEmail -> navigate(checkoutDestinations.receiptsEmail())
                        is CheckoutUseCase.Failure.ReceiveReceiptsUpdate -> executeSingle(userRepository.updateReceiptsEmail(throwable.receiveReceipts, null), emailUpdateResult)
                        is CheckoutUseCase.Failure.InvalidDeliveryAddress -> deliveryAddressEvent.call()
                        is CheckoutUseCase.Failure.InvalidPickupPoint -> pickupPointEvent.call()
                    }
                }).track()

    }

    /**
     * The action is enabled only when the cart amount before promo reaches the user's minimal
     * price and a payment method is set; the shown price is the total. Example: amount 900 and
     * minimum 1000 gives disabled even with a method chosen. Missing prices fall back to
     * Price.EMPTY.
     */
    private fun updateActionData(user: User, cart: Cart) {
        val minPrice = user.minimalOrderPrice ?: Price.EMPTY
        val cartPriceWithoutPromo = cart.amount?.amount ?: Price.EMPTY
        val checkoutPrice = cart.amount?.total ?: Price.EMPTY
        val paymentMethodSelected = checkoutParams.paymentMethod != null
        val isOnline = checkoutParams.paymentMethod?.paymentType?.isOnline ?: false
        checkoutActionMutable.value = CheckoutActionData(checkoutPrice, cartPriceWithoutPromo.value >= minPrice.value && paymentMethodSelected, isOnline)
        updateCartActions(user, cart)
    }

    /**
     * Collects the minimal-order notification and, for delivery users whose zone has a
     * free-delivery price, a free-delivery one. It then publishes the first active entry, or null
     * when none is active. The minimal-order entry is added first, so it wins when both are
     * active.
     */
    private fun updateCartActions(user: User, cart: Cart) {
        val cartPriceWithoutPromo = cart.amount?.amount ?: Price.EMPTY
        val minPrice = user.minimalOrderPrice ?: Price.EMPTY

        val actionsList = mutableListOf<CartNotification?>()
        //min order price
        actionsList.add(CartNotification.MinOrderNotification(cartPriceWithoutPromo, minPrice))

        //free delivery price
        if (user.deliveryType == DeliveryType.DELIVERY) {

            // A missing address, zone or delivery info yields null here, and then no free-delivery
            // entry is added.
            val price = user.deliveryAddress?.deliveryZone?.deliveryInfo?.freeDeliveryPrice
            val increase = user.deliveryAddress?.deliveryZone?.deliveryInfo?.increase

            price?.let {
                actionsList.add(CartNotification.FreeDeliveryNotification(cartPriceWithoutPromo, price, increase))
            }
        }

        //first active notification
        val action = actionsList.find { it?.isActive ?: false }
        cartMutable.value = action
    }

    /**
     * Reads the delivery time from the shared params, so callers must update it before calling.
     */
    private fun loadPaymentMethods() {
        val time = checkoutParams.deliveryTime
        paymentMethodsDisposable?.dispose()
        paymentMethodsDisposable = executeSingle(
                getPaymentMethodsUseCase.getPaymentMethodsAt(time, selectedPaymentMethod),
                paymentMethodsMutable
        )


    }

    /**
     * Creates the order with a null receipt preference, unlike submitOrder, which passes
     * receiveReceipts.
     */
    fun placeOrder() {
        createOrder(null)
    }

    fun openDeliveryAddress() {
        navigate(checkoutDestinations.addressStep())
    }

    /**
     * Goes to the same address step as openDeliveryAddress.
     */
    fun openPickupPoints() {
        navigate(checkoutDestinations.addressStep())
    }

    fun openDeliveryOptions() {
        navigate(checkoutDestinations.deliveryOptions())
    }

    fun openLoyaltyProgram(){
        // Users not yet registered in the loyalty program go to registration; the others go to the
        // program screen.
        if( userLocalRepository.getUser().isRegisteredInLoyaltyProgram.not() ){
            navigate(checkoutDestinations.loyaltyRegistration())
        } else{
            navigate(checkoutDestinations.loyaltyProgram())
        }
    }

    fun onCartUpdated(cart: Cart) {
        val user = userLocalRepository.getUser()
        updateActionData(user, cart)
    }

    /**
     * Always saves the new time. Only when it differs from the previous one does it signal
     * observers to reset an applied promo code and reload payment methods. The promo code itself
     * is not changed here, only the event is raised.
     */
    fun onDeliveryTimeChanged(time: DateTime?) {

        val prevDeliveryTime = checkoutParams.deliveryTime
        checkoutParams.deliveryTime = time

        checkoutParamsRepository.saveDeliveryTime(time)
        // if promocode set and time changed
        // delete promocode
        if (prevDeliveryTime != time && cartProvider.getCart().selectedPromocode() != null) {
            promoCodeResetEvent.value = Unit
        }

        if (prevDeliveryTime != time) {
            loadPaymentMethods()
        }

    }

    fun openDeliveryTime() {
        navigate(checkoutDestinations.deliveryTime())
    }


    fun openPaymentMethods() {
        // Navigates only when the current resource yields a non-null list of methods.
        paymentMethodsMutable.value?.dataOrNull()?.let {
            navigate(checkoutDestinations.paymentMethodsList(it))
        }
    }

    /**
     * A non-null choice is saved and stored in the params, and any tip is dropped unless the type
     * is cash. A null choice clears both the method and the tip. Either way the action data is
     * recomputed and the choice is remembered for later reloads, but the list is not reloaded
     * here.
     */
    fun onPaymentMethodSelected(paymentMethod: PaymentMethod?) {
        if (paymentMethod != null) {
            checkoutParamsRepository.savePaymentMethod(paymentMethod)
            checkoutParams.paymentMethod = paymentMethod
            if (paymentMethod.paymentType != PaymentType.CASH) {
                checkoutParams.tip = null
            }
            val user = userLocalRepository.getUser()
            val cart = cartProvider.getCart()
            updateActionData(user, cart)
            BaseAnalytics.withAnalytics { it.logAddPaymentInfo(cart, paymentMethod.paymentType) }
        } else {
            checkoutParams.paymentMethod = null
            checkoutParams.tip = null
            updateActionData(userLocalRepository.getUser(), cartProvider.getCart())
        }
        this.selectedPaymentMethod = paymentMethod
    }

    /**
     * Unlike onPaymentMethodSelected, this leaves checkoutParams untouched and only reloads the
     * list. A null argument keeps the previous selectedPaymentMethod.
     */
    fun updatePaymentMethod(paymentMethod: PaymentMethod?) {
        if (paymentMethod != null) {
            checkoutParamsRepository.savePaymentMethod(paymentMethod)
            this.selectedPaymentMethod = paymentMethod
            loadPaymentMethods()
        } else {
            loadPaymentMethods()
        }
    }

    fun openCheckoutStep() {
        navigate(checkoutDestinations.checkoutStep())
    }

    fun updateEmail(newEmail: String) {
        // Turns receipts on with the given email; the result goes to emailUpdateResult.
        executeSingle(userRepository.updateReceiptsEmail(true, newEmail), emailUpdateResult)
    }

    /**
     * Only changes the value used by submitOrder; nothing is persisted here.
     */
    fun setReceiveReceipts(receiveReceipts: Boolean) {
        this.receiveReceipts = receiveReceipts
        if (receiveReceipts) {
            BaseAnalytics.withAnalytics { it.logReceiptSwitcherOn() }
        }
    }

    fun openPaymentSelection() {
        navigate(checkoutDestinations.paymentSelection())
    }

    /**
     * Returns the shared instance itself, so edits made through it affect the next order.
     */
    fun getCheckoutParams(): CheckoutParams {
        return checkoutParams
    }

    fun getCheckoutParamsLive(): LiveData<CheckoutParams> {
        return checkoutParamsLiveData
    }

    fun getCartLive(): LiveData<CartNotification?> {
        return cartLiveData
    }

    fun getPaymentMethodsLive(): LiveData<Resource<List<PaymentMethod>>> {
        return paymentMethodsLive
    }

    fun getCheckoutActionLive(): LiveData<CheckoutActionData> {
        return checkoutActionLiveData
    }

    fun getOrderResultLive(): LiveData<Resource<Order>> {
        return orderResultLive
    }

    fun getDeliveryAddressEvent(): LiveData<Unit> {
        return deliveryAddressEventLive
    }

    fun getPickupPointEvent(): LiveData<Unit> {
        return pickupPointEventLive
    }

    fun getDeliveryTimeEvent(): LiveData<Unit> {
        return deliveryTimeEventLive
    }

    fun getNotificationLive(): LiveData<Resource<Notification>> {
        return notificationLive
    }

    fun getPromoCodeResetEvent(): LiveData<Unit> {
        return promoCodeResetEventLive
    }

    fun getUserLive(): LiveData<User> {
        return userLiveData
    }

    fun getReceiveReceiptsEnabled(): LiveData<Boolean> {
        return receiveReceiptsEnabledLive
    }

    fun getEmailUpdateResultLive(): LiveData<Resource<User>> {
        return emailUpdateResultLive
    }

    fun getReceiptsPairLive(): LiveData<Pair<Boolean, Boolean>> {
        return receiptsPairLive
    }

    fun submitOrder(){
        createOrder(receiveReceipts)
    }

    fun setComment(comment: String) {
        checkoutParams.comment = comment
    }

    /**
     * A tip set here is cleared again when a non-cash method is selected or the method is cleared.
     */
    fun setTip(price: Price?) {
        checkoutParams.tip = price
    }

    /**
     * Action state built by updateActionData: the total to show, whether ordering is allowed, and
     * whether the selected method is online.
     */
    data class CheckoutActionData(val totalPrice: Price, val isEnabled: Boolean, val isOnline: Boolean)
}
