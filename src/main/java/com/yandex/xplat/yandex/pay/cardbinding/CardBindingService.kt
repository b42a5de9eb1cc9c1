/*
 * Binds a bank card through a fixed chain. The card fields are serialized to JSON and encrypted, a
 * new binding is requested from one backend, and the binding is verified through the mobile
 * backend. The binding payment status is then polled until it yields a card id. Each bindCard call
 * installs a fresh PollingCancellation that every step checks before starting and that the poller
 * also receives, so cancelPolling stops whichever step comes next. Each stage is wrapped in its
 * own event tracker.
 */
package com.yandex.xplat.yandex.pay.cardbinding

import app.json.JsonCodec
import app.json.JsonObject
import app.json.Logging
import app.json.Outcome
import app.json.Promise
import app.pay.request.AuthData2
import app.pay.request.CardDetails
import app.pay.request.CheckPaymentRequest
import app.pay.request.EventTracker
import app.pay.request.NewCardBindingRequest
import app.pay.request.PaymentCallback
import app.pay.request.PollingConfig
import app.pay.request.VerifyBindingRequest
import app.polling.CallbackPollingHandler
import app.polling.PollingCancellation
import app.polling.PollingInterval
import app.polling.PollingOptions
import app.polling.PollingStepHandler
import card.crypto.CardEncryptor
import card.crypto.CardId
import card.crypto.EncryptedCardData
import com.yandex.xplat.common.rejected
import com.yandex.xplat.yandex.pay.CardBindingServiceError
import com.yandex.xplat.yandex.pay.CheckBindingPaymentResponse
import com.yandex.xplat.yandex.pay.MobileBackendApi
import com.yandex.xplat.yandex.pay.NewCardBindingResponse
import com.yandex.xplat.yandex.pay.VerifyBindingResponse
import com.yandex.xplat.yandex.pay.valvaro.ValvaroBackendApi
import com.yandex.xplat.yandex.pay.polling.startPolling

internal class CardBindingService(
        private val payer: AuthData2,
        private val serviceToken: String,
        private val serializer: JsonCodec,
        private val cardDataCipher: CardEncryptor,
        private val mobileBackendApi: MobileBackendApi,
        private val valvaroBackendApi: ValvaroBackendApi,
        private val regionId: Int,
        private val pollingConfig: PollingConfig = PollingConfig.defaults()
) {
    /**
     * Null until the first bindCard, and replaced on every bind, so cancelPolling affects only the
     * most recent bind.
     */
    private var currentStatus: PollingCancellation? = null

    private fun innerBind(card: CardDetails, callback: PaymentCallback): Promise<CardId> {
        // A missing OAuth token rejects immediately, before any serialization or encryption work.
        val oAuthToken = payer.oauthToken ?: return rejected(CardBindingServiceError.emptyOAuthToken())
        val cardJson = buildCardJson(card)
        if (cardJson.isFailure) {
            return rejected(cardJson.getError())
        }
        return cardDataCipher.encrypt(cardJson.getValue())
                .thenFlat { requestNewCard(oAuthToken, it) }
                .thenFlat { verifyBinding(it) }
                .thenFlat { pollAfterVerification(it, callback) }
    }

    private fun requestNewCard(oAuthToken: String, cardDataCipher: EncryptedCardData): Promise<NewCardBindingResponse> {
        // The cancellation check is repeated at the start of each chained step because a cancel
        // can arrive while the previous promise is still pending. Each check returns the same
        // cancelled error.
        if (isCancelled()) {
            return rejected(CardBindingServiceError.cancelled())
        }
        val request = NewCardBindingRequest(
                oAuthToken,
                serviceToken,
                cardDataCipher.hashAlgorithm,
                cardDataCipher.encryptedData,
                regionId)
        return EventTracker.cardEvents.newCardBinding().track(valvaroBackendApi.newCardBinding(request))
    }

    private fun performPolling(purchaseToken: String, pollingHandler: PollingStepHandler): Promise<CardId> {
        if (isCancelled()) {
            return rejected(CardBindingServiceError.cancelled())
        }
        // The shared cancellation object is passed into the options so that cancelPolling can also
        // reach a poll that is already running.
        val options = PollingOptions(null,
                PollingInterval(pollingConfig.intervalMs),
                pollingConfig.timeoutMs,
                currentStatus)
        val poller: () -> Promise<CheckBindingPaymentResponse> = { valvaroBackendApi.checkBindingPayment(CheckPaymentRequest(purchaseToken)) }
        return startPolling(poller, { pollingHandler.handle(it) }, options)
                .map { response -> CardId("card-x" + response.cardId) }
                .flatRecover {
                    Logging.log("Check status polling failed: ${it.message}")
                    // Only a rejection whose message is exactly "Polling cancelled" is mapped to
                    // the service's own cancelled error. Every other error passes through
                    // unchanged after being logged.
                    rejected<CardId>(if (it.message == "Polling cancelled") CardBindingServiceError.cancelled() else it)
                }
    }

    private fun buildCardJson(card: CardDetails): Outcome<String> {
        val details = JsonObject()
                .putString("cvn", card.cvn)
                .putString("card_number", card.cardNumber)
                .putString("expiration_year", card.expirationYear)
                .putString("expiration_month", card.expirationMonth)

        // Encoding can fail, and innerBind turns that failure into a rejected promise before
        // encryption starts.
        return serializer.encode(details)
    }

    private fun pollAfterVerification(bindingVerification: VerifyBindingResponse, callback: PaymentCallback): Promise<CardId> {
        if (isCancelled()) {
            return rejected(CardBindingServiceError.cancelled())
        }

        // The start event is sent once, before polling begins, and is separate from the tracker
        // that wraps the whole poll.
        EventTracker.cardEvents.pollingStart().send()
        val handler = CallbackPollingHandler(callback)
        return EventTracker.cardEvents.pollingStatus().track(performPolling(bindingVerification.purchaseToken, handler))
    }

    private fun verifyBinding(cardBinding: NewCardBindingResponse): Promise<VerifyBindingResponse> {
        if (isCancelled()) {
            return rejected(CardBindingServiceError.cancelled())
        }
        EventTracker.cardEvents.verifyBindingStart().send()
        return EventTracker.cardEvents.verifyBinding().track(mobileBackendApi.verifyBinding(VerifyBindingRequest(cardBinding.bindingId)))
    }

    fun bindCard(card: CardDetails, callback: PaymentCallback): Promise<CardId> {
        // Must be set before innerBind runs, because every step reads currentStatus for its
        // cancellation check.
        currentStatus = PollingCancellation()
        val promise = innerBind(card, callback)
        return EventTracker.cardEvents.bindCard().track(promise)
    }

    fun cancelPolling() {
        this.currentStatus?.cancel()
    }

    fun isCancelled(): Boolean {
        // Returns false when no bind has started yet.
        return currentStatus?.isCancelled() ?: false
    }
}
