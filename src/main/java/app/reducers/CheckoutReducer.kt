/*
 * Updates checkout state for checkout actions. A new checkout stores its data, and a result event
 * stores only the result. Every other action returns the state unchanged.
 */
package app.reducers

import checkout.state.CheckoutStateStore
import com.yandex.pay.core.actions.CheckoutActions
import app.telnotia.event.Action2
import app.telnotia.event.CheckoutResultEvent
import app.store.Reducer

internal class CheckoutReducer() : Reducer {
    override fun reduce(state: CheckoutStateStore, action: Action2): CheckoutStateStore {
        // Checkout resets the result to null, so only a later result event fills it. Both branches
        // throw if checkoutState holds no value.
        return when (action) {
            is CheckoutActions.Checkout -> state.setCheckoutState(
                state.checkoutState.value!!.copy(checkoutData = action.data, checkoutResult = null)
            )

            is CheckoutResultEvent -> state.setCheckoutState(
                state.checkoutState.value!!.copy(checkoutResult = action.result)
            )

            is Action2 -> state
        }
    }
}
