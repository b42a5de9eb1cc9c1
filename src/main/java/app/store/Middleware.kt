package app.store

import checkout.state.CheckoutStateStore
import com.yandex.pay.core.actions.Action

/**
 * Intercepts an action before the reducers and returns the action to reduce, using next to
 * continue and dispatch to start anew.
 */
fun interface Middleware {
    fun handle(
        state: CheckoutStateStore,
        action: Action,
        next: Next,
        dispatch: Dispatcher,
    ): Action
}
