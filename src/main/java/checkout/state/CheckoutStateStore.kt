/*
 * Keeps six pieces of checkout state, each in its own MutableLiveData, and hands them out
 * read-only as LiveData. Callers replace a whole state object through a single setter or through
 * update, which can set several states in one call. Every setter returns the store, so calls
 * chain. LiveData value writes must run on the main thread.
 */
package checkout.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Internal state storage for the checkout flow.
 * Contains all mutable state using LiveData for reactive updates.
 */
class CheckoutStateStore {

    /**
     * Each holder starts with its state's empty() value, so readers never see a missing value
     * before the first write.
     */
    private val generalStateData = MutableLiveData(GeneralState.empty())
    private val userCardsData = MutableLiveData(UserCardsState.empty())
    private val authorizationData = MutableLiveData(AuthorizationState.empty())
    private val orderDetailsData = MutableLiveData(OrderDetailsState.empty())
    private val checkoutStateData = MutableLiveData(CheckoutState.empty())
    private val cardBindingData = MutableLiveData(CardBindingState.empty())

    /**
     * The mutable holders are handed out typed as LiveData, so only this store can write to them.
     */
    val generalState: LiveData<GeneralState> get() = generalStateData
    val userCards: LiveData<UserCardsState> get() = userCardsData
    val authorization: LiveData<AuthorizationState> get() = authorizationData
    val orderDetails: LiveData<OrderDetailsState> get() = orderDetailsData
    val checkoutState: LiveData<CheckoutState> get() = checkoutStateData
    val cardBinding: LiveData<CardBindingState> get() = cardBindingData

    /**
     * apply returns this store, so setUserCards(a).setAuthorization(b) works.
     */
    fun setUserCards(value: UserCardsState) = apply {
        userCardsData.value = value
    }

    fun setAuthorization(value: AuthorizationState) = apply {
        authorizationData.value = value
    }

    fun setOrderDetails(value: OrderDetailsState) = apply {
        orderDetailsData.value = value
    }

    fun setCheckoutState(value: CheckoutState) = apply {
        checkoutStateData.value = value
    }

    fun setCardBinding(value: CardBindingState) = apply {
        cardBindingData.value = value
    }

    /**
     * Updates several states at once.
     * Only non-null parameters will be updated.
     */
    fun update(
        generalState: GeneralState? = null,
        userCards: UserCardsState? = null,
        authorization: AuthorizationState? = null,
        orderDetails: OrderDetailsState? = null,
        checkoutState: CheckoutState? = null,
        cardBindingState: CardBindingState? = null
    ) = apply {
        // Observers of one state are notified as soon as it is set, before the later states in
        // this list change; update(userCards = x) leaves the other five untouched.
        generalState?.let { generalStateData.value = it }
        userCards?.let { userCardsData.value = it }
        authorization?.let { authorizationData.value = it }
        orderDetails?.let { orderDetailsData.value = it }
        checkoutState?.let { checkoutStateData.value = it }
        cardBindingState?.let { cardBindingData.value = it }
    }

    /**
     * The names the sheet's view models read the order and card states under.
     */
    val orderDetailsLiveData: LiveData<OrderDetailsState> get() = orderDetails
    /**
     * Returns the same object as userCards, as orderDetailsLiveData does for orderDetails.
     */
    val userCardsLiveData: LiveData<UserCardsState> get() = userCards
}
