/*
 * Binds a payment card and then syncs it into app state through store actions. BindCard.create
 * starts the bind through ValvaroApi and records whether a 3DS URI was shown. Both the payment
 * callback result and the bind completion go to one close step, which dispatches ResultShownEvent
 * and calls the caller's completion. When a card ID comes back, it dispatches SubmitEvent and then
 * a FetchCard action, whose sync dispatches CardEvent and CardIdEvent or, on failure, a generic
 * payment error. Both actions start their work inside create, so the returned objects only hold
 * what was started.
 */
package com.yandex.pay.core.actions

import android.net.Uri
import com.yandex.pay.core.XPlatApi
import com.yandex.pay.core.data.CardID
import com.yandex.pay.core.utils.ErrorDescriptor
import com.yandex.xplat.yandex.pay.valvaro.ValvaroApi
import app.telnotia.event.CardEvent
import app.telnotia.event.CardIdEvent
import app.telnotia.event.ClearEvent
import app.telnotia.event.PaymentErrorEvent
import app.telnotia.event.ResultShownEvent
import app.telnotia.event.SubmitEvent
import app.telnotia.event.UriEvent
import app.json.Url
import app.telnotia.model.PaymentError2 as PaymentError
import app.pay.request.CardDetails
import app.pay.request.PaymentCallback
import app.store.Dispatcher
import task.TaskRunner

internal sealed class UserCardsAction {

    class BindCard private constructor(val card: CardDetails) : Action {

        companion object {
            fun create(
                card: CardDetails,
                payApi: XPlatApi,
                valvaroApi: ValvaroApi,
                dispatch: Dispatcher,
                runner: TaskRunner,
                completion: (Throwable?) -> Unit,
                onShow3DS: (() -> Unit)? = null,
            ): BindCard {
                var close: ((Throwable?) -> Unit)? = null
                // Set by onUri and read when close runs, so ResultShownEvent reports whether a 3DS
                // page was shown before the outcome.
                var is3DSShown = false

                // Cleared on first call so the completion is reported only once
                close = { error: Throwable? ->
                    close = null
                    dispatch.dispatch(
                        ResultShownEvent(
                            success = error == null,
                            wasShown = is3DSShown,
                        )
                    )
                    completion(error)
                }

                val callback = object : PaymentCallback {
                    override fun onUri(uri: Url) {
                        runner.run {
                            is3DSShown = true
                            dispatch.dispatch(UriEvent(Uri.parse(uri.getSpec())))
                            onShow3DS?.invoke()
                        }
                    }

                    override fun onResult(success: Boolean) {
                        runner.run {
                            // A failure is reported as a bare Exception with no message. Whichever
                            // of onResult and the completion handler runs first reports the
                            // outcome, and later calls find close null.
                            close?.invoke(if (success) null else Exception())
                        }
                    }
                }

                val completionHandler: (Result<CardID?>) -> Unit = { result ->
                    runner.run {
                        // Only a success carrying a non-null ID enters this branch. A success with
                        // a null ID dispatches nothing and leaves close uncalled.
                        result.map { it?.value }.getOrNull()?.let { cardID ->
                            reset(dispatch)
                            // SubmitEvent is dispatched before the fetch starts, and close runs
                            // right after without waiting for the sync to finish.
                            fetchCard(cardID, payApi, dispatch)
                            close?.invoke(null)
                        }
                        result.exceptionOrNull()?.let {
                            dispatch.dispatch(ClearEvent)
                            close?.invoke(it)
                        }
                    }
                }

                valvaroApi.bindCard(card, callback, completionHandler)

                return BindCard(card)
            }

            private fun fetchCard(cardID: String, payApi: XPlatApi, dispatch: Dispatcher) {
                dispatch.dispatch(
                    FetchCard.create(cardID, payApi, dispatch) {
                        dispatch.dispatch(
                            PaymentErrorEvent(
                                PaymentError.Generic(
                                    error = ErrorDescriptor.fromMessage("sync card failed"),
                                    ex = null,
                                )
                            )
                        )
                    }
                )
            }

            private fun reset(dispatch: Dispatcher) {
                dispatch.dispatch(SubmitEvent)
            }
        }
    }

    object FetchCard : Action {
        fun create(
            cardId: String,
            api: XPlatApi,
            dispatch: Dispatcher,
            errorProcessor: ((Throwable) -> Unit)?
        ): FetchCard {
            // The sync starts here, before the caller dispatches the returned action.
            api.syncUserCard(cardId) { result ->
                result.onSuccess {
                    dispatch.dispatch(CardEvent(it))
                    dispatch.dispatch(CardIdEvent(it.cardId))
                }
                result.exceptionOrNull()?.let {
                    errorProcessor?.invoke(it)
                }
            }
            return FetchCard
        }
    }
}
