/*
 * Drives the cart screen. Each cart update becomes one banner and one checkout button state, and
 * clicks become navigation commands or one-shot events for the screen. Private mutable holders are
 * exposed only through read-only LiveData views. Actions that need a signed-in user go through
 * withUser, which raises authRequired instead when the session is not logged in. Checkout then
 * runs the address check, which raises an edit request or a confirmation, or nothing when the city
 * or address is missing; construction also logs a cart view and fetches any notification eligible
 * for the cart screen.
 */
package ru.cynetro.mybox.presentation.features.cart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cart.CartRepository
import app.checkout.NotificationScheduler
import repository.UserLocalRepository
import ru.cynetro.mybox.data.provider.location.UserLocationProvider
import ru.cynetro.mybox.data.provider.user.UserUpdateEmitter
import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.domain.models.Cart
import ru.cynetro.mybox.domain.models.CartItem
import ru.cynetro.mybox.domain.models.City
import ru.cynetro.mybox.domain.models.DeliveryType
import ru.cynetro.mybox.domain.models.User
import ru.cynetro.mybox.domain.models.common.Price
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.base.SingleLiveEvent
import ru.cynetro.mybox.presentation.base.UnitLiveEvent
import ru.cynetro.mybox.presentation.features.map.DeliveryAddress
import ru.cynetro.mybox.remoteconfig.models.Notification
import app.mybox.core.SessionManager

class CartViewModel(
    private val cartDestinations: CartDestinations,
    private val sessionProvider: SessionManager,
    private val userLocalRepository: UserLocalRepository,
    notificationUseCase: NotificationScheduler,
    userUpdateProvider: UserUpdateEmitter,
    userLocationProvider: UserLocationProvider,
    cartProvider: CartRepository
) : BaseViewModel() {

    /**
     * Seeded with the repository's user and then replaced by every user update in init;
     * onCartChanged and withUser read the repository directly, not this value.
     */
    private val userData = MutableLiveData<User>(userLocalRepository.user)
    val user: LiveData<User> = userData

    private val cartNotificationData = MutableLiveData<CartNotification?>()
    val cartNotification: LiveData<CartNotification?> = cartNotificationData

    private val checkoutActionData = MutableLiveData<CheckoutActionData>()
    val checkoutAction: LiveData<CheckoutActionData> = checkoutActionData

    private val cartOpenedEvent = UnitLiveEvent()
    val cartOpened: LiveData<Unit> = cartOpenedEvent

    private val authRequiredEvent = UnitLiveEvent()
    val authRequired: LiveData<Unit> = authRequiredEvent

    private val addressEditEvent = UnitLiveEvent()
    /**
     * Fired by onAddressEditClick and published under the name checkoutNavigation.
     */
    val checkoutNavigation: LiveData<Unit> = addressEditEvent

    private val cartItemEvent = SingleLiveEvent<CartItem>()
    val cartItemEvents: LiveData<CartItem> = cartItemEvent

    private val consistentAddressEvent = UnitLiveEvent()
    val addressConfirmation: LiveData<Unit> = consistentAddressEvent

    private val addressEditRequestEvent = SingleLiveEvent<Pair<City, DeliveryAddress>>()
    val addressEditRequests: LiveData<Pair<City, DeliveryAddress>> = addressEditRequestEvent

    private val notificationEvents = SingleLiveEvent<Resource<Notification>>()
    val notifications: LiveData<Resource<Notification>> = notificationEvents

    private val loyaltyEvent = UnitLiveEvent()
    val loyaltyNavigation: LiveData<Unit> = loyaltyEvent

    /**
     * The price shown on the checkout button and whether it may be pressed, both built by
     * postCheckoutAction.
     */
    data class CheckoutActionData(
        val totalPrice: Price,
        val isEnabled: Boolean
    )

    /**
     * Sign-in and sign-up both lead to the same authScreen command.
     */
    fun onSignInClick() {
        navigate(cartDestinations.authScreen())
    }

    fun onSignUpClick() {
        navigate(cartDestinations.authScreen())
    }

    /**
     * Recomputes both the banner and the checkout state from the current repository user, so it
     * must be called on every cart change for them to stay current.
     */
    fun onCartChanged(cart: Cart) {
        val user = userLocalRepository.user

        postCartNotification(user, cart)
        postCheckoutAction(user, cart)
    }

    fun onCartItemClick(cartItem: CartItem) {
        cartItemEvent.value = cartItem
        BaseAnalytics.dispatch {
            it.logSelectCartItem(cartItem)
        }
    }

    /**
     * Unlike onBonusesSelectClick, this does not check the session first: an unregistered user
     * goes to registration, and a registered one gets the loyaltyNavigation event.
     */
    fun onLoyaltyClick() {
        if (!userLocalRepository.user.isRegisteredInLoyaltyProgram) {
            navigate(cartDestinations.loyaltyRegistrationScreen())
        } else {
            loyaltyEvent.call()
        }
    }

    /**
     * Runs after the property initializers above it, so userData and notificationEvents exist
     * before the callbacks here write to them; moving this block above them would leave them
     * uninitialized.
     */
    init {
        // postValue lets the update arrive from any thread.
        val disposable = userUpdateProvider.updates.subscribe { userData.postValue(it.user) }
        track(disposable)

        val cart = cartProvider.getCart()
        val userLocation = userLocationProvider.getLastLocation()
        // Wait time for analytics follows the repository's delivery type: the delivery zone wait
        // time, the pickup point minimal wait time truncated to Int, or null for any other type or
        // missing data.
        val deliveryWaitTime = when (userLocalRepository.deliveryType) {
            DeliveryType.DELIVERY -> userLocalRepository.user.deliveryAddress?.deliveryZone?.deliveryInfo?.waitTime
            DeliveryType.PICKUP -> userLocalRepository.user.pickupPoint?.minimalWaitTime?.toInt()
            else -> null
        }

        BaseAnalytics.dispatch {
            it.logViewCart(cart, userLocation, deliveryWaitTime)
        }

        // The result callback stores the eligible cart-screen notification as a one-shot event.
        notificationUseCase.getEligibleNotification(Notification.Screen.CART).executeMaybe {
            notificationEvents.value = it
        }
    }

    /**
     * Gated by withUser, so a signed-out user gets authRequired instead of any navigation.
     */
    fun onBonusesSelectClick() {
        withUser { user ->
            if (!user.isRegisteredInLoyaltyProgram) {
                navigate(cartDestinations.loyaltyRegistrationScreen())
            } else {
                navigate(cartDestinations.bonusesScreen())
            }
        }
    }

    /**
     * The button shows the cart total but is enabled by comparing the cart amount with the user's
     * minimum order, and missing prices fall back to Price.EMPTY; example: amount 900 with minimum
     * 1000 gives isEnabled false.
     */
    private fun postCheckoutAction(user: User, cart: Cart) {
        val minimalOrderPrice = user.minimalOrderPrice ?: Price.EMPTY
        val cartTotalPrice = cart.amount?.total ?: Price.EMPTY
        val cartAmountPrice = cart.amount?.amount ?: Price.EMPTY

        checkoutActionData.value = CheckoutActionData(
            cartTotalPrice,
            cartAmountPrice.value >= minimalOrderPrice.value
        )
    }

    /**
     * Builds candidate banners in priority order and publishes the first active one, or null to
     * hide the banner.
     */
    private fun postCartNotification(user: User, cart: Cart) {
        val cartAmountPrice = cart.amount?.amount ?: Price.EMPTY
        val minimalOrderPrice = user.minimalOrderPrice ?: Price.EMPTY

        val itemsWithNotification = ArrayList<CartNotification>()
        // Added first so a below-minimum banner wins over the free-delivery one.
        itemsWithNotification.add(
            CartNotification.MinOrderNotification(
                cartAmountPrice,
                minimalOrderPrice
            )
        )

        // Free delivery is considered only for delivery orders whose zone defines a free-delivery
        // threshold.
        if (user.deliveryType == DeliveryType.DELIVERY) {
            val deliveryInfo = user.deliveryAddress?.deliveryZone?.deliveryInfo

            val freeDeliveryPrice = deliveryInfo?.freeDeliveryPrice
            val deliveryIncreasePrice = deliveryInfo?.increase

            if (freeDeliveryPrice != null) {
                itemsWithNotification.add(
                    CartNotification.FreeDeliveryNotification(
                        cartAmountPrice = cartAmountPrice,
                        freeDeliveryPrice = freeDeliveryPrice,
                        deliveryIncrease = deliveryIncreasePrice
                    )
                )
            }
        }

        // Example: amount 800, minimum 500 and free delivery from 1500 leave the minimum notice
        // inactive, so the free-delivery notice with 700 left is shown.
        cartNotificationData.value = itemsWithNotification.firstOrNull { it.isActive }
    }

    // Requests an address edit when the delivery address is inconsistent, otherwise confirms it
    private fun checkAddressConsistency(withCartRouting: Boolean) {
        // Every caller here passes true; false skips the check and confirms at once.
        if (withCartRouting) {
            val currentUser = userLocalRepository.user
            if (!currentUser.isConsistentAddress()) {
                // With no city or delivery address, the method returns without raising either
                // event.
                val city = currentUser.city ?: return
                val address = currentUser.deliveryAddress ?: return
                // The edit request pairs the city with the current address wrapped for editing,
                // with the flag set to true.
                addressEditRequestEvent.value = city to DeliveryAddress.Edit(address, true)
                return
            }
        }
        consistentAddressEvent.call()
    }

    /**
     * The user argument is unused; withUser only gates the re-check on being logged in.
     */
    fun onConsistentAddressSaved() {
        withUser { user ->
            checkAddressConsistency(true)
        }
    }

    fun onAddressEditClick() {
        addressEditEvent.call()
    }

    /**
     * Runs the block with the repository's current user when logged in; otherwise it fires the
     * same authRequired event as notifyAuthRequired.
     */
    private fun withUser(block: (user: User) -> Unit) {
        if (sessionProvider.isLoggedIn()) {
            block(userLocalRepository.user)
        } else {
            authRequiredEvent.call()
        }
    }

    fun onCartScreenShown() {
        cartOpenedEvent.call()
    }

    /**
     * Checkout first requires login; then the address check decides between an edit request and a
     * confirmation.
     */
    fun onCheckoutClick() {
        withUser { checkAddressConsistency(true) }
    }

    fun notifyAuthRequired() {
        authRequiredEvent.call()
    }
}
