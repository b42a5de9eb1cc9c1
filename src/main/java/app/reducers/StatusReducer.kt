/*
 * Maps authorization events onto checkout state. Reload turns off the authorization loading flag
 * and close turns it on. An auth token event stores the token wrapped in OAuthToken and stops
 * loading. A payment token event does the same, drops the card list and clears the checkout and
 * card-binding data. Cancel resets those same slices but puts OAuthToken.empty() in place of the
 * token. Confirm and any other action return the state unchanged.
 */
package app.reducers

import checkout.state.CheckoutStateStore
import app.telnotia.event.Action2
import app.telnotia.event.AuthTokenEvent
import app.telnotia.event.CancelEvent
import app.telnotia.event.CloseEvent
import app.telnotia.event.ConfirmEvent
import app.telnotia.event.PaymentTokenEvent
import app.telnotia.event.ReloadEvent
import app.telnotia.model.OAuthToken
import app.store.Reducer

internal class StatusReducer() : Reducer {
    override fun reduce(state: CheckoutStateStore, action: Action2): CheckoutStateStore {
        // Multi-slice branches such as PaymentTokenEvent pass four slices to update at once. Each
        // is rebuilt from its current value with !!, so all four must hold values first.
        return when (action) {
            is ReloadEvent -> state.setAuthorization(
                state.authorization.value!!.copy(loading = false)
            )

            is CloseEvent -> state.setAuthorization(
                state.authorization.value!!.copy(loading = true)
            )

            is AuthTokenEvent -> state.setAuthorization(
                state.authorization.value!!.copy(token = OAuthToken(action.token), loading = false)
            )

            is PaymentTokenEvent -> state.update(
                authorization = state.authorization.value!!.copy(token = OAuthToken(action.token), loading = false),
                userCards = state.userCards.value!!.copy(cards = null, loading = false),
                checkoutState = state.checkoutState.value!!.copy(checkoutData = null, checkoutResult = null),
                cardBindingState = state.cardBinding.value!!.copy(cardDetails = null, show3DS = null)
            )

            is ConfirmEvent -> state

            is CancelEvent -> state.update(
                /** Clear token and card list when cancel */
                authorization = state.authorization.value!!.copy(token = OAuthToken.empty(), loading = false),
                userCards = state.userCards.value!!.copy(cards = null, loading = false),
                checkoutState = state.checkoutState.value!!.copy(checkoutData = null, checkoutResult = null),
                cardBindingState = state.cardBinding.value!!.copy(cardDetails = null, show3DS = null)
            )

            is Action2 -> state
        }
    }
}
