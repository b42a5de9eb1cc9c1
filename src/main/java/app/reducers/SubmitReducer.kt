/*
 * On an order-details change, one update sets the card list to loading and the order details to
 * validating. Other actions keep the state.
 */
package app.reducers

import checkout.state.CheckoutStateStore
import app.telnotia.event.Action2
import app.telnotia.event.OrderDetailsChangedEvent
import app.store.Reducer

internal class SubmitReducer() : Reducer {
    override fun reduce(state: CheckoutStateStore, action: Action2): CheckoutStateStore {
        return when (action) {
            is OrderDetailsChangedEvent -> state.update(
                userCards = state.userCards.value!!.copy(loading = true),
                orderDetails = state.orderDetails.value!!.copy(validating = true)
            )
            is Action2 -> state
        }
    }
}
