package app.store

import checkout.state.CheckoutState
import com.yandex.pay.core.actions.Action

/**
 * Runs the remaining middlewares and returns the action they produce.
 */
fun interface Next {
    fun next(
        state: CheckoutState,
        action: Action,
    ): Action
}
