/*
 * Keeps a MediatorLiveData State that is recomputed from the store's order details, user cards,
 * checkout state and general state once startObserving has run. The bind and set methods read that
 * state and the selected card, and fill views through presenters. Taps go out as store actions,
 * router navigation or analytics events. The store and the order are read from the parent
 * MainViewModel on each use, so the screen always works on the parent's current ones.
 */
package com.yandex.pay.core.viewmodels

import android.app.Activity
import android.app.Application
import android.text.method.LinkMovementMethod
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.avatar.AvatarUpdate
import app.store.Store
import app.telnotia.event.OrderDetailsChangedEvent
import app.telnotia.event.PaymentErrorEvent
import app.telnotia.model.CheckoutData
import app.telnotia.model.PaymentError2
import app.telnotia.model.UserInfoState
import avatar.AvatarViewApi
import bindings.TextViewApi
import com.yandex.pay.core.XPlatApi
import com.yandex.pay.core.actions.CheckoutActions
import com.yandex.pay.core.navigation.Router
import com.yandex.pay.core.navigation.Screen
import com.yandex.pay.core.ui.fragments.AuthorizationFragment
import com.yandex.pay.core.ui.views.interfaces.ICardItemView
import com.yandex.pay.core.ui.views.interfaces.ICheckoutButtonView
import com.yandex.pay.core.ui.views.presenters.CardItemPresenter
import com.yandex.pay.core.ui.views.presenters.CheckoutButtonPresenter
import com.yandex.pay.core.utils.ErrorDescriptor
import headers.HeaderController
import jh.IHeaderView
import pay.ui.BaseViewModel2
import payments.analytics.EventSink
import payments.analytics.PaymentEvent
import sdk.core.CoreComponentHolder
import java.util.Locale

/**
 * The payment screen: the order's amount on the checkout button, the card it is paid with (or the
 * item that binds a new one), the account's avatar, and checkout of the order with the pay backend.
 * Its [State] follows the sheet's store.
 */
internal class PaymentViewModel(
    application: Application,
    private val locale: Locale,
    private val parentViewModel: MainViewModel,
    private val metrica: EventSink,
    private val router: Router,
    private val paymentService: XPlatApi,
) : BaseViewModel2(application) {

    /**
     * Content carries only the number of cards. Failed allows a null error, though currentState
     * creates it only with a non-null one.
     */
    sealed interface State {
        object Initial : State
        object Loading : State
        object Empty : State
        class Content(val cards: Int) : State
        object Completed : State
        class Failed(val error: PaymentError2?) : State
    }

    /**
     * A getter, so the parent's store is looked up on each access rather than captured at
     * construction.
     */
    private val store: Store get() = parentViewModel.store

    /**
     * Stays Initial until startObserving attaches the store's sources and one of them emits.
     */
    private val state = MediatorLiveData<State>().apply { value = State.Initial }

    /**
     * The signed-in account's profile as the pay button last loaded it, if it has.
     */
    private val avatar = MutableLiveData<AvatarUpdate.Update>(
        CoreComponentHolder.get().accountInfo?.let { AvatarUpdate.Update.Loaded(UserInfoState.Loaded(it), fromMemory = true) }
            ?: AvatarUpdate.Update.Empty
    )

    private val headerController = HeaderController()

    private val itemPresenter = CardItemPresenter(application.resources, ICardItemView.AccessoryType.Disclosure)

    /**
     * A second startObserving would add the same sources again with a new lambda, which
     * MediatorLiveData refuses with an exception.
     */
    private var observing = false

    fun stateFlow(): LiveData<State> = state

    fun avatarUpdates(): LiveData<AvatarUpdate.Update> = avatar

    /**
     * Follows the store's order, cards, checkout and errors from now on.
     */
    fun startObserving() {
        if (observing) return
        observing = true
        // Every source triggers the same full recomputation, so the result never depends on which
        // source changed.
        val update = { _: Any? -> state.value = currentState() }
        state.addSource(store.state.orderDetails, update)
        state.addSource(store.state.userCards, update)
        state.addSource(store.state.checkoutState, update)
        state.addSource(store.state.generalState, update)
    }

    /**
     * The order of the checks sets the priority: a checkout result beats an error, an error beats
     * loading, and loading beats emptiness. A finished checkout with a leftover error still gives
     * Completed. Cards still loading with an error give Failed.
     */
    private fun currentState(): State {
        val error = store.state.generalState.value?.error
        val cards = store.state.userCards.value
        return when {
            store.state.checkoutState.value?.hasResult == true -> State.Completed
            error != null -> State.Failed(error)
            store.state.orderDetails.value?.validating == true || cards?.loading == true -> State.Loading
            // isNullOrEmpty covers a missing card state, a null list and an empty list alike, so
            // the two !! in the else branch cannot fail.
            cards?.cards.isNullOrEmpty() -> State.Empty
            else -> State.Content(cards!!.cards!!.size)
        }
    }

    /**
     * Validates the order again with the pay backend; the cards are loaded once it is valid.
     */
    fun refreshOrder() {
        // Dispatches the parent's current order again unchanged; the store reacts to the event
        // itself.
        parentViewModel.orderDetails.let { store.dispatchAction(OrderDetailsChangedEvent(it)) }
    }

    fun onCompleted() {
        // Passes the checkout result, or null when the store holds none.
        parentViewModel.onPaymentSuccess(store.state.checkoutState.value?.checkoutResult)
    }

    /**
     * getOrNull turns a selected index past the end, or an empty list, into null instead of an
     * exception.
     */
    private val selectedCard
        get() = store.state.userCards.value?.let { it.cards?.getOrNull(it.selected) }

    /**
     * Initial, Empty, Content, Failed and Completed all count as enabled here, provided a card is
     * selected; only Loading disables.
     */
    fun isCheckoutEnabled(): Boolean = selectedCard != null && state.value !is State.Loading

    /**
     * The card the order is paid with; with no card, the item that starts binding one.
     */
    fun setNewCardPlaceholder(view: ICardItemView, title: String) {
        val card = selectedCard
        val data = if (card == null) {
            CardItemPresenter.CardItemState.AddCardState(title) { parentViewModel.setFromCardsList(false) }
        } else {
            // A tap logs CardSelectionTapped before opening the card selection screen.
            CardItemPresenter.CardItemState.CardSelectionState(card, marked = true) {
                metrica.send(PaymentEvent.CardSelectionTapped)
                router.navigateTo(Screen.SelectCard)
            }
        }
        itemPresenter.present(data, view)
    }

    fun bindCheckoutButton(view: ICheckoutButtonView) {
        val order = parentViewModel.orderDetails
        // The amount is formatted with the order's currency code and the locale this view model
        // was built with.
        val presenter = CheckoutButtonPresenter(order.currencyCode, locale)
        // Initial looks like Loading, so the button shows progress until the first state is
        // computed. Only Empty and Content reach the ready state. Empty is always disabled, and so
        // is Content while no card is selected.
        val data = when (val current = state.value) {
            State.Loading, State.Initial -> CheckoutButtonPresenter.CheckoutButtonState.LoadingState
            State.Completed -> CheckoutButtonPresenter.CheckoutButtonState.CheckedOutState
            is State.Failed -> CheckoutButtonPresenter.CheckoutButtonState.ErrorState
            else -> CheckoutButtonPresenter.CheckoutButtonState.ReadyState(
                amount = order.order.total.value,
                disabled = current !is State.Content || selectedCard == null,
                onClick = ::checkout,
            )
        }
        // The presenter is rebuilt on each call, so a changed currency or locale is always picked
        // up.
        presenter.present(data, view)
    }

    /**
     * Pays the order with the selected card; the backend's answer comes back through the store.
     */
    private fun checkout() {
        // Returns without sending anything when no card is selected, including the analytics
        // event.
        val card = selectedCard ?: return
        metrica.send(PaymentEvent.PayButtonTapped)
        // Only failures come back through this completion. They become a PaymentErrorEvent, which
        // currentState turns into Failed unless the checkout already holds a result.
        store.dispatchAction(
            CheckoutActions.Checkout.create(
                CheckoutData(card.cardId.value, parentViewModel.orderDetails),
                paymentService,
                store,
            ) { error ->
                store.dispatchAction(
                    PaymentErrorEvent(PaymentError2.Generic(ErrorDescriptor.fromMessage(error.localizedMessage), error))
                )
            }
        )
    }

    /**
     * LinkMovementMethod makes links in the text respond to taps.
     */
    fun setLicenseAgreement(text: CharSequence, view: TextViewApi, activity: Activity) {
        view.setText(text)
        view.setMovementMethod(LinkMovementMethod.getInstance())
    }

    fun bindHeader(header: IHeaderView) {
        headerController.bind(HeaderController.HeaderAction.Root, header)
    }

    fun setAvatar(view: AvatarViewApi) {
        // Only a loaded profile sets the name; an Empty update leaves the view's name as it was.
        val update = avatar.value
        if (update is AvatarUpdate.Update.Loaded) {
            view.name = update.profile.avatar.name
        }
        // The avatar is disabled while the screen is Loading and re-enabled on the next call after
        // it leaves that state.
        view.disabled = state.value is State.Loading
        view.refresh()
    }

    /**
     * A tap on the avatar offers to sign in with another account.
     */
    fun onAvatarClick() {
        metrica.send(PaymentEvent.UserChangeAttempt)
        // Opens authorization in account-selection mode, unlike the plain sign-in mode
        // FlowMiddleware opens for adding a card.
        router.navigateTo(Screen.Authorization(AuthorizationFragment.StartOptions.SELECT_USERS))
    }

    /**
     * Holds the six constructor arguments, because ViewModelProvider creates the view model
     * through this factory.
     */
    class Factory(
        private val application: Application,
        private val locale: Locale,
        private val parentViewModel: MainViewModel,
        private val metrica: EventSink,
        private val router: Router,
        private val paymentService: XPlatApi,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The cast is unchecked: whatever class is asked for, a PaymentViewModel comes back,
            // so this factory serves only this view model.
            @Suppress("UNCHECKED_CAST")
            return PaymentViewModel(application, locale, parentViewModel, metrica, router, paymentService) as T
        }
    }
}
