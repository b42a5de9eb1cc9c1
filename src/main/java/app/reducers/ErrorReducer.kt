/*
 * Handles order-details events: it stores the received details and ends validation. Every other
 * action leaves the state as it is.
 */
package app.reducers

import checkout.state.CheckoutStateStore
import app.telnotia.event.Action2
import app.telnotia.event.OrderDetailsEvent
import app.store.Reducer

internal class ErrorReducer() : Reducer {
    override fun reduce(state: CheckoutStateStore, action: Action2): CheckoutStateStore {
        // Throws NullPointerException if orderDetails holds no value when an OrderDetailsEvent
        // arrives.
        return when (action) {
            is OrderDetailsEvent -> state.setOrderDetails(
                state.orderDetails.value!!.copy(orderDetails = action.details, validating = false)
            )
            is Action2 -> state
        }
    }
}
