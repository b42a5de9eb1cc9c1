package app.store

import com.yandex.pay.core.actions.Action

/**
 * Action sink. invoke forwards to dispatch, so a dispatcher can be called like a function.
 */
fun interface Dispatcher {
    fun dispatch(action: Action)

    operator fun invoke(action: Action) = dispatch(action)
}
