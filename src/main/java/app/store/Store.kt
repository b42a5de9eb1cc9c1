/*
 * LiveData-backed store. Dispatching runs an action through the middleware chain, folds the
 * resulting action through the reducers in list order, and posts the store itself as the LiveData
 * value so that observers are notified. send and dispatchAction only forward to dispatch.
 */
package app.store

import androidx.lifecycle.LiveData
import checkout.state.CheckoutStateStore
import com.yandex.pay.core.actions.Action

class Store(
    initial: CheckoutStateStore,
    private val reducers: List<Reducer>,
    private val middlewares: List<Middleware>,
) : LiveData<Store>(), Dispatcher {

    var state = initial
        private set

    override fun dispatch(action: Action) {
        val current = state
        val next = chain(0, current, action)
        // Every reducer sees the action returned by the chain, not the original, and each one
        // starts from the previous reducer's output.
        state = reducers.fold(current) { newState, reducer ->
            reducer.reduce(newState, next)
        }
        // Setting value directly requires the main thread, so dispatch must be called there.
        value = this
    }

    fun send(action: Action) {
        dispatch(action)
    }

    private fun chain(step: Int, state: CheckoutStateStore, action: Action): Action {
        // With two middlewares, step 0 calls the first, its next runs step 1, and that step's next
        // returns the action at step 2. With none, the action passes through unchanged.
        if (step == middlewares.size) {
            return action
        } else {
            return middlewares[step].handle(
                state,
                action,
                Next { s, a -> chain(step + 1, s, a) },
                Dispatcher(::dispatch)
            )
        }
    }

    /**
     * The name the sheet's view models dispatch under.
     */
    fun dispatchAction(action: Action) = dispatch(action)
}
