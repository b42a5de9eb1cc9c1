/*
 * Drives the card-selection sheet by pushing the user-cards state from the parent MainViewModel's
 * store into CardsListPresenter, and by turning the user's choices into store actions, analytics
 * events and back navigation. Picking a card reports whether it differs from the current
 * selection, dispatches CardIdEvent with its id and then goes back. Picking the add-new entry only
 * sets the cards-list flag through the parent. The header's close action reports a cancellation
 * and goes back. Every read goes through the shared store, so its user-cards value must already be
 * set before a list is bound or an item is chosen.
 */
package com.yandex.pay.core.viewmodels

import app.telnotia.event.CardIdEvent
import payments.analytics.EventSink
import payments.analytics.PaymentEvent
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import pay.ui.BaseViewModel2
import app.telnotia.model.CardItem
import com.yandex.pay.core.data.CardID
import com.yandex.pay.core.ui.views.interfaces.ICardItemView
import com.yandex.pay.core.ui.views.presenters.CardItemPresenter
import com.yandex.pay.core.ui.views.presenters.CardsListPresenter
import headers.HeaderController
import checkout.state.UserCardsState
import app.store.Store
import views.CardsListContract
import views.HeaderView2

internal class CardsListViewModel(
    application: Application,
    private val parentViewModel: MainViewModel,
    private val metrica: EventSink
) : BaseViewModel2(application) {

    private val headerController = HeaderController()
    private val cardsListPresenter = CardsListPresenter(CardItemPresenter(application.resources, ICardItemView.AccessoryType.Checkmark))

    private val store: Store get() = parentViewModel.store

    private fun closeWithBackButton() {
        metrica.send(PaymentEvent.CardSelectionCancelled)
        goBack()
    }

    /**
     * Observers are told only when the selected index actually changes, not on every user-cards
     * update such as a loading flag flip.
     */
    val selectedIndex: LiveData<Int> = store.state.userCardsLiveData
        .map { it.selectedIndex }
        .run { distinctUntilChanged() }

    private fun reportCardSelected(card: CardItem) {
        val state = cardsState
        val selected = state.cardsList?.getOrNull(state.selectedIndex)
        // The flag is true when nothing is selected at selectedIndex (null list or index out of
        // range) or when the selected card's id differs. For example, if A is at selectedIndex,
        // picking A sends false and picking B sends true.
        val previouslySelectedCard = selected?.run {
            CardID.valuesEqual(this.id, card.id).not()
        } ?: true

        metrica.send(PaymentEvent.CardSelected(previouslySelectedCard))
    }

    private fun selectItem(index: Int) {
        // The index comes from the presenter's callback, so it must be inside cardsList, and
        // cardsList must be non-null.
        val card = cardsState.cardsList!![index]
        reportCardSelected(card)
        // The report is sent before the dispatch, so it still compares against the selection held
        // before this pick.
        store.dispatchAction(CardIdEvent(card.id))
        goBack()
    }

    fun updateCardsList(view: CardsListContract) {
        val cardsState = cardsState
        val payload = CardsListPresenter.Model(
            shownCards = cardsState.cards ?: emptyList(),
            selectedIndex = cardsState.selected,
            onItemSelected = this::selectItem,
            onAddNewCardSelected = this::selectAddNewItem
        )
        cardsListPresenter.bind(payload, view)
    }

    private fun goBack() = parentViewModel.handleBack()

    /**
     * This is read fresh on each access and throws if the store's user-cards LiveData has no value
     * yet.
     */
    private val cardsState: UserCardsState
        get() = store.state.userCardsLiveData.value!!

    private fun selectAddNewItem() = parentViewModel.setFromCardsList(true)

    fun updateHeader(header: HeaderView2) {
        headerController
            .bind(HeaderController.HeaderAction.CloseHeaderAction(action = this::closeWithBackButton), header)
    }

    class Factory(
        private val application: Application,
        private val parentViewModel: MainViewModel,
        private val metrica: EventSink
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only a request for CardsListViewModel builds an instance, and each one gets the same
            // parent and event sink.
            return (this.takeIf { CardsListViewModel::class.java == modelClass }?.let {
                CardsListViewModel(application, parentViewModel, metrica)
            } as T)
        }
    }
}
