package com.yandex.pay.core.middleware

import app.store.Dispatcher
import app.store.Middleware
import app.store.Next
import app.telnotia.event.AddCardEvent
import app.telnotia.event.ConfirmEvent
import app.telnotia.event.PaymentErrorEvent
import app.telnotia.event.ReloadEvent
import app.telnotia.model.PaymentError2
import checkout.state.CheckoutStateStore
import com.yandex.pay.core.TelnoTiaResult
import com.yandex.pay.core.actions.Action
import com.yandex.pay.core.navigation.Router
import com.yandex.pay.core.navigation.Screen
import com.yandex.pay.core.ui.fragments.AuthorizationFragment

/**
 * Leads the sheet from its start to a result: the flow's start asks for the pay account, a
 * confirmed account opens the payment screen (which validates the order), a sign-in that gave no
 * account ends the sheet cancelled, and a failed validation ends it with the validation failure.
 */
internal class FlowMiddleware(
    private val router: Router,
) : Middleware {

    override fun handle(
        state: CheckoutStateStore,
        action: Action,
        next: Next,
        dispatch: Dispatcher,
    ): Action {
        val result = next(state, action)
        when (action) {
            AddCardEvent -> router.replaceWith(
                Screen.Authorization(AuthorizationFragment.StartOptions.AUTHORIZATION)
            )
            ConfirmEvent -> router.replaceWith(Screen.GetCards)
            ReloadEvent -> router.navigateToResult(TelnoTiaResult.Cancelled.CANCELLED)
            is PaymentErrorEvent -> (action.error as? PaymentError2.Validation)?.let {
                router.navigateToResult(TelnoTiaResult.Failure.Validation(it.code.code))
            }
        }
        return result
    }
}
