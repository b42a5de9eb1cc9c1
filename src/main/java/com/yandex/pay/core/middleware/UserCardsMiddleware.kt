/*
 * Drives the card-binding flow by sending analytics through EventSink, moving the Router between
 * screens and, on a ValidationEvent, loading the user's cards. The cards-list flag, the 3-DS URI
 * and the result-shown event only trigger navigation and are returned without reaching next.
 * Submit, fetch, binding-success and ValidationEvent actions continue down the chain after their
 * side effects. Card-loading results are dispatched from the loader callback as CardItemsEvent or
 * mapped to error events the same way PaymentsMiddleware does.
 */
package com.yandex.pay.core.middleware

import com.yandex.pay.core.actions.UserCardsAction
import com.yandex.pay.core.data.Error
import com.yandex.pay.core.navigation.Router
import com.yandex.pay.core.navigation.Screen
import com.yandex.pay.core.utils.AuthorizationException
import com.yandex.pay.core.utils.ErrorDescriptor
import com.yandex.pay.core.utils.ValidationException
import com.yandex.pay.core.actions.Action
import app.telnotia.event.CardBindingSuccessEvent
import app.telnotia.event.CardItemsEvent
import app.telnotia.event.CardsListFlagEvent
import app.telnotia.event.CancelEvent
import app.telnotia.event.CloseEvent
import app.telnotia.event.PaymentErrorEvent
import app.telnotia.event.ResultShownEvent
import app.telnotia.event.RetryEvent
import app.telnotia.event.SubmitEvent
import app.telnotia.event.UriEvent
import app.telnotia.event.ValidationEvent
import payments.analytics.EventSink
import payments.analytics.PaymentEvent
import app.telnotia.model.PaymentError2 as PaymentError
import pay.session.PaymentMethodsLoader
import checkout.state.CheckoutStateStore
import app.store.Dispatcher
import app.store.Middleware
import app.store.Next

internal class UserCardsMiddleware(
    private val metrica: EventSink,
    private val router: Router,
    private val userCardsRepository: PaymentMethodsLoader
) : Middleware {
    override fun handle(
        state: CheckoutStateStore,
        action: Action,
        next: Next,
        dispatch: Dispatcher
    ): Action {
        // Every branch yields an Action: either the input itself, which stops the chain, or
        // whatever next returns.
        return when (action) {
            is CardsListFlagEvent -> {
                metrica.send(PaymentEvent.CardBindingStarted(action.fromCardsList))
                // Uses a Replace command rather than Forward, with the fromCardsList flag reported
                // to analytics first.
                router.replaceWith(Screen.NewCardNumberBinding)
                action
            }

            is UriEvent -> {
                metrica.send(PaymentEvent.CardBinding3dsRequired)
                // The URI from the event is stored in the Confirm3DS screen, which passes it to
                // the fragment it creates.
                router.replaceWith(Screen.Confirm3DS(action.uri))
                action
            }
            is ResultShownEvent -> handleCardsScreen(action)
            is SubmitEvent -> {
                metrica.send(PaymentEvent.CardBindingSuccess)
                next.invoke(state, action)
            }

            is UserCardsAction.FetchCard -> {
                metrica.send(PaymentEvent.FetchCard)
                next.invoke(state, action)
            }

            is CardBindingSuccessEvent -> {
                metrica.send(PaymentEvent.FetchCardFinished)
                next.invoke(state, action)
            }

            is ValidationEvent -> {
                // Loading starts before next is called and reports through its own callback, so
                // CardItemsEvent or an error event is dispatched separately from this chain call.
                userCardsRepository.loadCards { result ->
                    result.onSuccess { cards -> dispatch(CardItemsEvent(cards)) }
                    result.onFailure { throwable ->
                        handleError(throwable, dispatch)
                    }
                }
                next.invoke(state, action)
            }

            else -> next.invoke(state, action)
        }
    }

    /**
     * Returns the action unchanged; if wasShown is false nothing happens, otherwise success goes
     * forward to GetCards and failure goes back.
     */
    private fun handleCardsScreen(action: ResultShownEvent) = action.also {
        if (it.wasShown) {
            if (it.success) {
                router.navigateTo(Screen.GetCards)
            } else {
                router.navigateBack()
            }
        }
    }

    /**
     * Authorization errors end the flow, validation errors keep their code, and other throwables
     * become a generic error from their possibly null localized message.
     */
    private fun handleError(throwable: Throwable, dispatch: Dispatcher) {
        when (throwable) {
            is AuthorizationException -> handleAuthorizationError(dispatch)
            is ValidationException -> dispatch(
                PaymentErrorEvent(
                    PaymentError.Validation(
                        code = Error(throwable.code)
                    )
                )
            )
            else -> dispatch(
                PaymentErrorEvent(
                    PaymentError.Generic(
                        error = ErrorDescriptor.fromMessage(
                            throwable.localizedMessage
                        ),
                        null
                    )
                )
            )
        }
    }

    private fun handleAuthorizationError(dispatch: Dispatcher) {
        // Dispatched in turn, so listeners see cancel before close before retry.
        dispatch(CancelEvent)
        dispatch(CloseEvent)
        dispatch(RetryEvent)
    }
}
