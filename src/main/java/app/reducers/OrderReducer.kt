/*
 * Resets several checkout state slices for payment-error, loading and retry events, each through
 * one combined update call. A payment error records the error and turns off loading for cards and
 * authorization, and validation for order details. Loading clears the error instead. All three
 * clear the checkout result, the card-binding details and the 3DS flag. Loading and retry also
 * clear checkout data. Other actions pass through unchanged.
 */
package app.reducers

import checkout.state.CheckoutStateStore
import app.telnotia.event.Action2
import app.telnotia.event.LoadingEvent
import app.telnotia.event.PaymentErrorEvent
import app.telnotia.event.RetryEvent
import app.store.Reducer

internal class OrderReducer() : Reducer {
    override fun reduce(state: CheckoutStateStore, action: Action2): CheckoutStateStore {
        // Each slice passed to update is rebuilt from its current value with !!. Those values are
        // read as arguments, so an empty slice throws before update runs.
        return when (action) {
            is PaymentErrorEvent -> state.update(
                generalState = state.generalState.value!!.copy(error = action.error),
                userCards = state.userCards.value!!.copy(loading = false),
                authorization = state.authorization.value!!.copy(loading = false),
                orderDetails = state.orderDetails.value!!.copy(validating = false),
                checkoutState = state.checkoutState.value!!.copy(checkoutResult = null),
                cardBindingState = state.cardBinding.value!!.copy(cardDetails = null, show3DS = null)
            )

            is LoadingEvent -> state.update(
                generalState = state.generalState.value!!.copy(error = null),
                checkoutState = state.checkoutState.value!!.copy(checkoutData = null, checkoutResult = null),
                cardBindingState = state.cardBinding.value!!.copy(cardDetails = null, show3DS = null)
            )

            is RetryEvent -> state.update(
                checkoutState = state.checkoutState.value!!.copy(checkoutData = null, checkoutResult = null),
                orderDetails = state.orderDetails.value!!.copy(validating = false),
                userCards = state.userCards.value!!.copy(loading = false),
                cardBindingState = state.cardBinding.value!!.copy(cardDetails = null, show3DS = null)
            )

            is Action2 -> state
        }
    }
}
