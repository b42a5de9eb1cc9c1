/*
 * Reduces card-list and card-binding events into checkout state. Card-list events add, replace or
 * select cards and clear the loading flag, while validation and fetch events set it. Binding
 * events store or clear the card details, the add-card error and the 3DS flag. Unmatched actions
 * return the state unchanged.
 */
package app.reducers

import checkout.state.CheckoutStateStore
import checkout.state.UserCardsState
import com.yandex.pay.core.actions.UserCardsAction
import app.telnotia.event.Action2
import app.telnotia.event.AddCardErrorEvent
import app.telnotia.event.CardEvent
import app.telnotia.event.CardIdEvent
import app.telnotia.event.CardItemsEvent
import app.telnotia.event.CardItemsSelectedEvent
import app.telnotia.event.ClearEvent
import app.telnotia.event.ValvaroStartEvent
import app.telnotia.event.ResultShownEvent
import app.telnotia.event.SubmitEvent
import app.telnotia.event.ValidationEvent
import app.store.Reducer

internal class UserCardsReducer() : Reducer {
    override fun reduce(state: CheckoutStateStore, action: Action2): CheckoutStateStore {
        // CardEvent appends to an existing list or starts one: with cards null, adding A gives
        // [A]; with [A], adding B gives [A, B]. CardItemsEvent selects index 0 even for an empty
        // list. CardIdEvent stores the index of the first matching cardId, so ids [x, y] with y
        // give 1. It stores -1 when nothing matches or the list is null. ClearEvent is matched by
        // equality, not by type.
        return when (action) {
            is CardEvent -> state.setUserCards(
                state.cards.copy(
                    cards = state.cards.cards?.plus(action.card) ?: listOf(action.card),
                    loading = false
                )
            )
            is AddCardErrorEvent -> state.setCardBinding(
                state.cardBinding.value!!.copy(addError = action.error)
            )
            is ResultShownEvent -> state.setCardBinding(
                state.cardBinding.value!!.copy(addError = null)
            )
            is CardItemsEvent -> state.setUserCards(
                state.cards.copy(cards = action.items, selected = 0, loading = false)
            )
            is CardItemsSelectedEvent -> state.setUserCards(
                state.cards.copy(cards = action.items, selected = action.selected, loading = false)
            )
            is CardIdEvent -> state.setUserCards(
                state.cards.copy(
                    selected = state.cards.cards?.indexOfFirst { it.cardId == action.cardId } ?: -1
                )
            )
            is ValidationEvent -> if (action.withValidation) {
                // With validation, card loading and order-details validation start together in one
                // update.
                state.update(
                    userCards = state.cards.copy(loading = true),
                    orderDetails = state.orderDetails.value!!.copy(validating = true)
                )
            } else {
                // Without validation, only the card list enters loading and the order details stay
                // untouched.
                state.setUserCards(state.cards.copy(loading = true))
            }
            is UserCardsAction.BindCard -> state.setCardBinding(
                state.cardBinding.value!!.copy(cardDetails = action.card, addError = null)
            )
            is SubmitEvent -> state.update(
                cardBindingState = state.cardBinding.value!!.copy(cardDetails = null, show3DS = null)
            )
            is UserCardsAction.FetchCard -> state.setUserCards(
                state.cards.copy(loading = true)
            )
            is ValvaroStartEvent, ClearEvent -> state.setCardBinding(
                state.cardBinding.value!!.copy(cardDetails = null, show3DS = null)
            )
            is Action2 -> state
        }
    }
}

/**
 * Shorthand for the current userCards value. It throws when userCards is empty, so each branch
 * that uses it needs that slice set.
 */
private val CheckoutStateStore.cards: UserCardsState
    get() = userCards.value!!
