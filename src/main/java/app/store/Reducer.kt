package app.store

import checkout.state.CheckoutStateStore
import com.yandex.pay.core.actions.Action

/**
 * Returns the next checkout state produced by applying an action to the current one.
 */
fun interface Reducer {
    fun reduce(
        state: CheckoutStateStore,
        action: Action,
    ): CheckoutStateStore
}
