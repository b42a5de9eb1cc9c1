package app.store

import checkout.state.CheckoutStateStore
import com.yandex.pay.core.actions.Action

/**
 * Continues to the following middleware and returns the action the rest of the chain yields.
 */
fun interface Next {
    operator fun invoke(
        state: CheckoutStateStore,
        action: Action,
    ): Action
}
