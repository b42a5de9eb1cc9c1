/*
 * Intercepts order-details changes in the store's middleware chain and validates them through the
 * injected OrderValidator, while every other action passes to next unchanged. The validation
 * callback turns its result into follow-up dispatches. An OK result dispatches the new details and
 * then a ValidationEvent. A non-OK result or a failure is mapped to error events. The intercepted
 * action is returned without calling next, so later middleware never see an
 * OrderDetailsChangedEvent.
 */
package com.yandex.pay.core.middleware

import com.yandex.pay.core.data.Error
import com.yandex.pay.core.data.ValidationResult
import com.yandex.pay.core.utils.AuthorizationException
import com.yandex.pay.core.utils.ErrorDescriptor
import com.yandex.pay.core.utils.ValidationException
import com.yandex.pay.core.actions.Action
import app.telnotia.event.CancelEvent
import app.telnotia.event.CloseEvent
import app.telnotia.event.OrderDetailsChangedEvent
import app.telnotia.event.OrderDetailsEvent
import app.telnotia.event.PaymentErrorEvent
import app.telnotia.event.RetryEvent
import app.telnotia.event.ValidationEvent
import app.telnotia.model.PaymentError2 as PaymentError
import pay.session.OrderValidator
import checkout.state.CheckoutStateStore
import app.store.Dispatcher
import app.store.Middleware
import app.store.Next

internal class PaymentsMiddleware(
    private val paymentRepository: OrderValidator
) : Middleware {

    override fun handle(
        state: CheckoutStateStore,
        action: Action,
        next: Next,
        dispatch: Dispatcher
    ): Action {
        if (action is OrderDetailsChangedEvent) {
            // The callback is built per action so it captures these order details and this
            // dispatch, and it dispatches whenever validateOrder invokes it, outside the current
            // chain call.
            paymentRepository.validateOrder(action.orderDetails, handleValidationResult(action, dispatch))
        } else {
            return next.invoke(state, action)
        }
        // Only reached for OrderDetailsChangedEvent, which is consumed here rather than forwarded.
        return action
    }

    private fun handleValidationResult(
        action: OrderDetailsChangedEvent,
        dispatch: Dispatcher
    ): (result: Result<ValidationResult>) -> Unit =
        { result ->
            result.onSuccess { validationResult ->
                if (validationResult == ValidationResult.OK) {
                    // Details are dispatched before ValidationEvent(withValidation = false), and that
                    // order is kept for anything reacting to both.
                    dispatch(OrderDetailsEvent(action.orderDetails))
                    dispatch(ValidationEvent(withValidation = false))
                } else {
                    // A non-OK result is wrapped in ValidationException so it takes the same
                    // Validation error path as a thrown one, carrying the exception's code.
                    handleError(ValidationException(validationResult), dispatch)
                }
            }
            result.onFailure { throwable ->
                handleError(throwable, dispatch)
            }
        }

    /**
     * Authorization failures tear the flow down, validation failures keep their code, and anything
     * else becomes a generic error built from the throwable's localized message, which may be
     * null.
     */
    private fun handleError(throwable: Throwable, dispatch: Dispatcher) {
        when (throwable) {
            is AuthorizationException -> handleAuthorizationError(dispatch)
            is ValidationException -> dispatch(
                PaymentErrorEvent(
                    error = PaymentError.Validation(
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
        // Each event is dispatched in turn, so listeners see cancel, then close, then retry.
        dispatch(CancelEvent)
        dispatch(CloseEvent)
        dispatch(RetryEvent)
    }
}
