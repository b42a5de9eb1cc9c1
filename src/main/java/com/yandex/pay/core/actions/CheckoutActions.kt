/*
 * Starts a checkout through XPlatApi and immediately returns an action wrapping the data. The
 * result arrives later through a callback, which dispatches a CheckoutResultEvent on success or
 * passes the error to an optional processor.
 */
package com.yandex.pay.core.actions

import app.telnotia.event.CheckoutResultEvent
import app.telnotia.model.CheckoutData
import com.yandex.pay.core.XPlatApi
import app.store.Dispatcher

internal class CheckoutActions {

    public class Checkout private constructor(
        public val data: CheckoutData,
    ) : Action {

        public companion object {

            public fun create(
                data: CheckoutData,
                api: XPlatApi,
                dispatch: Dispatcher,
                errorProcessor: ((Throwable) -> Unit)?,
            ): Checkout {
                // The call is issued before the action is returned, so creating a Checkout has a
                // side effect; with a null errorProcessor, failures reach no handler.
                api.checkout(data.token, data.config) { event ->
                    event
                        .onSuccess { dispatch(CheckoutResultEvent(it)) }
                        .onFailure { t -> errorProcessor?.invoke(t) }
                }
                return Checkout(data)
            }

        }
    }

}
