/*
 * Runs one payment attempt for an order, for four intent kinds: stored card, new card, Google Pay
 * and TelnoTia (Yandex Pay order details). startPayment stores the intent, emits Pending and calls
 * a per-kind starter. Card flows call the repository and pass the resulting Single<Payment> to
 * processPayment. Wallet flows first publish a request for the UI and resume through the
 * onGooglePay* or onTelnoTia* callbacks. A Version1 payment is resolved from its own state, while
 * a Version2 payment starts polling the order's state until a final, 3-D Secure or redirect state
 * arrives. paymentIntent and currentPayment are shared by these steps and cleared on Success or
 * Failure, so later callbacks only act while the attempt is still stored.
 */
package ru.cynetro.mybox.presentation.shared

import android.util.Base64
import androidx.lifecycle.LiveData
import app.ui.extensions.applyAsyncCompletable
import app.ui.extensions.applyAsyncFlowable
import app.ui.extensions.applyAsyncSingle
import repository.PaymentCardRepository
import repository.PaymentRepository
import com.google.android.gms.common.api.Status
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.gson.GsonBuilder
import com.yandex.pay.core.data.Amount
import com.yandex.pay.core.data.AuthMethod
import com.yandex.pay.core.data.CardNetwork
import com.yandex.pay.core.data.Gateway
import com.yandex.pay.core.data.GatewayMerchantID
import com.yandex.pay.core.data.Order
import com.yandex.pay.core.data.OrderDetails
import com.yandex.pay.core.data.OrderID
import com.yandex.pay.core.data.PaymentMethod
import com.yandex.pay.core.data.PaymentMethodType
import com.yandex.pay.core.data.PaymentToken
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import payment.CardDetails
import payment.PaymentData as PaySelectionPaymentData
import payment.TransactionDetails
import ru.quasavia.sdk.card.Card
import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.domain.models.Payment
import ru.cynetro.mybox.domain.models.PaymentCard
import ru.cynetro.mybox.domain.models.PaymentError
import ru.cynetro.mybox.domain.models.PaymentIntent
import ru.cynetro.mybox.domain.models.PaymentPublicKey
import ru.cynetro.mybox.domain.models.PaymentState
import ru.cynetro.mybox.domain.models.common.Price
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.SingleLiveEvent
import ru.cynetro.mybox.presentation.base.UnitLiveEvent
import ru.cynetro.mybox.utils.GooglePaymentUtilsV2
import ru.cynetro.mybox.utils.log
import java.util.concurrent.TimeUnit
import io.reactivex.functions.BiFunction
import kotlin.reflect.full.functions

/**
 * Keeps the state of one attempt at a time; calling startPayment again overwrites the stored
 * intent.
 */
class PaymentSharedViewModelV2(
    private val paymentRepository: PaymentRepository,
    private val paymentCardRepository: PaymentCardRepository,
) : BaseViewModel() {

    /**
     * Intent of the attempt in progress. Later callbacks read its orderId or cast it to the kind
     * they expect. With null or the wrong kind, onThreeDsConfirmed, onTelnoTiaToken and polling do
     * nothing, and onGooglePayResult reports an invalid token.
     */
    private var paymentIntent: PaymentIntent? = null
    /**
     * Last Payment returned by a card or token call, saved before its state is handled, so
     * onThreeDsConfirmed can emit it again once confirmation completes.
     */
    private var currentPayment: Payment? = null
    /**
     * Handle of the polling subscription, kept on its own so a restart or a state that ends the
     * poll can dispose it; at most one poll runs through this field.
     */
    private var paymentStateDisposable: Disposable? = null

    /**
     * Written only through the set* helpers below, which also log each change.
     */
    private val _paymentState = SingleLiveEvent<PaymentState>()
    val paymentState: LiveData<PaymentState>
        get() = _paymentState

    /**
     * Emitted by startPaymentByGooglePay; the Google Pay outcome comes back through
     * onGooglePayResult, onGooglePayCancelled or onGooglePayFailed.
     */
    private val _paymentDataRequest = SingleLiveEvent<PaymentDataRequest>()
    val paymentDataRequest: LiveData<PaymentDataRequest>
        get() = _paymentDataRequest

    /**
     * Emitted by startPaymentByTelnoTia; the result comes back through onTelnoTiaToken,
     * onTelnoTiaCancelled or onTelnoTiaFailed.
     */
    private val _orderDetails = SingleLiveEvent<OrderDetails>()
    val orderDetails: LiveData<OrderDetails>
        get() = _orderDetails

    /**
     * Emitted only by dismissCompleted.
     */
    private val _completed = UnitLiveEvent()
    val completed: LiveData<Unit>
        get() = _completed

    /**
     * Ends the attempt: after this, every callback that reads paymentIntent or currentPayment has
     * nothing to work on.
     */
    private fun resetCurrentPayment() {
        log("resetCurrentPayment")
        paymentIntent = null
        currentPayment = null
    }

    private fun setPayment3dsState(paymentState: PaymentState.WaitFor3ds) {
        log("setPayment3dsState: ${paymentState}")
        _paymentState.setValue(paymentState)
    }

    /**
     * Cancellations are routed here too, so a user cancel and a real error both end as a Failure
     * that carries the given throwable.
     */
    private fun setPaymentFailureOrCancelledState(throwable: Throwable) {
        log("setPaymentFailureOrCancelledState: ${throwable}")
        setPaymentFailureState(PaymentState.Failure(throwable))
    }

    /**
     * Failure also resets the attempt, so trying again needs a new startPayment.
     */
    private fun setPaymentFailureState(paymentState: PaymentState.Failure) {
        log("setPaymentFailureState: ${paymentState}")
        _paymentState.setValue(paymentState)
        resetCurrentPayment()
    }

    /**
     * Pending neither resets nor stops anything; only Success and Failure end the attempt.
     */
    private fun setPaymentPendingState() {
        log("setPaymentPendingState")
        _paymentState.setValue(PaymentState.Pending)
    }

    private fun setPaymentRedirectState(paymentState: PaymentState.Redirect) {
        log("setPaymentRedirectState: ${paymentState}")
        _paymentState.setValue(paymentState)
    }

    private fun setPaymentSuccessState() {
        log("setPaymentSuccessState")
        _paymentState.setValue(PaymentState.Success)
        paymentCardRepository.invalidateCache()
        resetCurrentPayment()
    }

    /**
     * Stored card: pays by card id at once. The old-card analytics event fires before
     * processPayment handles the result.
     */
    private fun startPaymentByCard(paymentIntent: PaymentIntent.Card) {
        paymentRepository.payByCard(paymentIntent.orderId, paymentIntent.card.id)
            .applyAsyncSingle()
            .doOnSuccess { BaseAnalytics.log { it.logPaymentOldCard() } }
            .processPayment()
    }

    /**
     * Google Pay: fetches the order's public key, turns it into a request and publishes it. Any
     * error, including a PaySelection key rejected by buildGooglePayRequest, becomes a Failure
     * state.
     */
    private fun startPaymentByGooglePay(paymentIntent: PaymentIntent.GooglePay) {
        paymentRepository.getPaymentPublicKey(paymentIntent.orderId)
            .map { publicKey -> buildGooglePayRequest(publicKey, paymentIntent.price) }
            .applyAsyncSingle()
            .subscribe({ _paymentDataRequest.setValue(it) }, { setPaymentFailureOrCancelledState(it) })
            .track()
    }

    /**
     * New card: the public key fetched for the order decides how the card is encrypted (see
     * cardCryptogram). Encryption errors travel down the same Single and end as Failure.
     */
    private fun startPaymentByNewCard(paymentIntent: PaymentIntent.CardNew) {
        paymentRepository.getPaymentPublicKey(paymentIntent.orderId)
            .flatMap { publicId ->
                paymentRepository.payByNewCard(
                    paymentIntent.orderId,
                    publicId.cardCryptogram(paymentIntent),
                    paymentIntent.paymentSystem,
                    paymentIntent.bankInfo,
                    paymentIntent.saveCard
                )
            }
            .applyAsyncSingle()
            .doOnSuccess {
                // The new-card event is logged only when the card is not saved; saving the card
                // logs the same event as paying with a stored card.
                if (!paymentIntent.saveCard) {
                    BaseAnalytics.log { it.logPaymentNewCard() }
                } else {
                    BaseAnalytics.log { it.logPaymentOldCard() }
                }
            }
            .processPayment()
    }

    /**
     * TelnoTia: same key fetch as Google Pay, but publishes Yandex Pay order details; a
     * PaySelection key fails inside map and becomes Failure.
     */
    private fun startPaymentByTelnoTia(paymentIntent: PaymentIntent.TelnoTia) {
        paymentRepository.getPaymentPublicKey(paymentIntent.orderId)
            .map { publicKey ->
                buildTelnoTiaOrderDetails(publicKey, paymentIntent.orderId, paymentIntent.price)
            }
            .applyAsyncSingle()
            .subscribe({ _orderDetails.setValue(it) }, { setPaymentFailureOrCancelledState(it) })
            .track()
    }

    /**
     * Does nothing without an intent or orderId. Any earlier poll is disposed first, so repeated
     * calls from retryPaymentStateUpdates never leave two polls running.
     */
    private fun startPaymentStateUpdates() {
        log("startPaymentStateUpdates")
        paymentIntent?.run {
            orderId?.run {
                paymentStateDisposable?.dispose()
                // Each cycle delays the fetched state by 1.5 s, then resubscribes 3.5 s after
                // completion, so requests are about 5 s apart. Errors are paired with 1..4 over
                // the whole poll, not per cycle: errors 1 to 3 each wait 3 s and retry, and the
                // 4th reaches onError and becomes Failure.
                paymentStateDisposable = paymentRepository.getPaymentState(this)
                    .delay(1500, TimeUnit.MILLISECONDS)
                    .repeatWhen { it.delay(3500, TimeUnit.MILLISECONDS) }
                    .retryWhen { error ->
                        error.zipWith(Flowable.range(1, 4), BiFunction<Throwable, Int, Pair<Throwable, Int>> { e, retryCount -> e to retryCount })
                            .flatMap { (e, retryCount) ->
                                if (retryCount > 3) Flowable.error<Long>(e)
                                else Flowable.timer(3000, TimeUnit.MILLISECONDS)
                            }
                    }
                    .applyAsyncFlowable()
                    .subscribe(
                        {
                            log("paymentState: $it")
                            // States not listed here, such as Pending, are ignored and polling
                            // goes on. Each handled state first disposes the poll, then publishes,
                            // so nothing is emitted after it.
                            when (it) {
                                is PaymentState.Failure -> {
                                    stopPaymentStateUpdates()
                                    setPaymentFailureState(it)
                                }
                                is PaymentState.Success -> {
                                    stopPaymentStateUpdates()
                                    setPaymentSuccessState()
                                }
                                is PaymentState.WaitFor3ds -> {
                                    stopPaymentStateUpdates()
                                    setPayment3dsState(it)
                                }
                                is PaymentState.Redirect -> {
                                    stopPaymentStateUpdates()
                                    setPaymentRedirectState(it)
                                }
                                else -> Unit
                            }
                        },
                        { setPaymentFailureOrCancelledState(it) },
                        { log("getPaymentStateDisposable: onComplete") }
                    )
                    .track()

            }
        }
    }

    private fun stopPaymentStateUpdates() {
        log("stopPaymentStateUpdates")
        paymentStateDisposable?.dispose()
        paymentStateDisposable = null
    }

    /**
     * Saves the payment into currentPayment before the subscriber runs. A Version1 payment is
     * settled from its state: Success finishes, WaitFor3ds asks for 3-D Secure, anything else
     * becomes a Failure with IllegalStateException. A Version2 payment starts polling by orderId.
     */
    private fun Single<Payment>.processPayment() {
        log("processPayment")
        doOnSuccess { currentPayment = it }
            .subscribe(
                {
                    if (it is Payment.Version1) {
                        when (val paymentState = it.paymentState) {
                            is PaymentState.Success -> {
                                setPaymentSuccessState()
                            }
                            is PaymentState.WaitFor3ds -> {
                                setPayment3dsState(paymentState)
                            }
                            else -> {
                                setPaymentFailureOrCancelledState(IllegalStateException("Unhandled payment state ${it.paymentState} for payment: ${it}"))
                            }
                        }
                    } else if (it is Payment.Version2) {
                        startPaymentStateUpdates()
                    }
                },
                { setPaymentFailureOrCancelledState(it) }
            )
            .track()
    }

    /**
     * Picks the encryption by key type: a QuasaVia key uses its publicId with the Card SDK, and a
     * PaySelection key encrypts a JSON payload with its publicKey and also needs the order amount.
     */
    private fun PaymentPublicKey.cardCryptogram(paymentIntent: PaymentIntent.CardNew): String {
        return when (this) {
            is PaymentPublicKey.QuasaVia -> {
                createQuasaViaCryptogram(publicId, paymentIntent.cardDetails)
            }
            is PaymentPublicKey.PaySelection -> {
                createPaySelectionCryptogram(publicKey, paymentIntent.cardDetails, paymentIntent.orderAmount)
            }
        }
    }

    /**
     * A null result from the Card SDK becomes an IllegalStateException via error(), which the
     * enclosing Single reports as Failure.
     */
    private fun createQuasaViaCryptogram(publicId: String, cardDetails: PaymentCard.Details): String {
        return Card.cardCryptogram(
            cardDetails.cardNumber,
            cardDetails.expMonth + cardDetails.expYear,
            cardDetails.cvv,
            publicId
        ) ?: error("Card cryptogram is null for QuasaVia")
    }

    /**
     * The payload holds the amount as price.value.toString() and the currency code, with "RUB"
     * when price.code is null, plus the full card details.
     */
    private fun createPaySelectionCryptogram(publicKey: String, cardDetails: PaymentCard.Details, price: Price): String {
        val json = GsonBuilder().create().toJsonTree(
            PaySelectionPaymentData.create(
                TransactionDetails(price.value.toString(), price.code ?: "RUB"),
                CardDetails(cardDetails.cardHolder, cardDetails.cardNumber, cardDetails.cvv, cardDetails.expMonth, cardDetails.expYear)
            )
        ).toString()

        // The crypto module's function is looked up and invoked by reflection
        val cryptoModuleClass = Class.forName("payselection.payments.sdk.crypto.CryptoModule").kotlin
        // If the class is missing, Class.forName throws. If no createCryptogram function is found
        // or it returns no String, error() throws. All of these surface as Failure through the
        // Single.
        val cryptoModule = cryptoModuleClass.objectInstance
        val createCryptogram = cryptoModuleClass.functions.find { it.name == "createCryptogram" }

        // call passes the receiver first, then json and publicKey, so the target function must
        // take the two strings in that order.
        return createCryptogram?.call(cryptoModule, json, publicKey) as? String
            ?: error("Card cryptogram is null for PaySelection")
    }

    /**
     * Yandex Pay is built only for QuasaVia keys. For PaySelection the error is thrown inside
     * map, so the user sees a Failure state.
     */
    private fun buildTelnoTiaOrderDetails(publicKey: PaymentPublicKey, orderId: String, price: Price) =
        when (publicKey) {
            is PaymentPublicKey.QuasaVia ->
                OrderDetails(
                    Order(
                        OrderID.create(orderId),
                        Amount.from(price.value.toString())
                    ),
                    listOf(
                        PaymentMethod(
                            listOf(AuthMethod.PanOnly),
                            PaymentMethodType.Card,
                            Gateway.from("quasavia"),
                            listOf(CardNetwork.Visa, CardNetwork.MasterCard, CardNetwork.MIR),
                            GatewayMerchantID.from(publicKey.publicId)
                        )
                    )
                )
            is PaymentPublicKey.PaySelection -> error("Yandex Pay is not supported for PaySelection")
        }

    /**
     * Runs after confirm3ds completes. A Version1 payment is treated as Success without checking
     * its state, and a Version2 payment goes back to polling. Any error is replaced by
     * ThreeDsFailed, dropping its original cause.
     */
    private fun Single<Payment>.process3ds() {
        log("process3ds")
        subscribe(
            {
                if(it is Payment.Version1) {
                    setPaymentSuccessState()
                } else if(it is Payment.Version2) {
                    startPaymentStateUpdates()
                }
            },
            { setPaymentFailureOrCancelledState(PaymentError.ThreeDsFailed()) }
        )
            .track()
    }

    /**
     * Google Pay is likewise limited to QuasaVia. The request is built as JSON and then
     * parsed with PaymentDataRequest.fromJson.
     */
    private fun buildGooglePayRequest(
        publicKey: PaymentPublicKey,
        price: Price
    ): PaymentDataRequest =
        when (publicKey) {
            is PaymentPublicKey.QuasaVia -> {
                val paymentDataRequest = GooglePaymentUtilsV2.getPaymentDataRequest(
                    publicKey.publicId,
                    price.value.toString(),
                    "quasavia"
                )
                PaymentDataRequest.fromJson(paymentDataRequest.toString())
            }

            is PaymentPublicKey.PaySelection ->
                error("Google Pay is not supported for PaySelection")
        }

    /**
     * The intent is stored before anything else, because every later callback and the poll read
     * it, and Pending is published before the async work starts.
     */
    fun startPayment(paymentIntent: PaymentIntent) {
        this.paymentIntent = paymentIntent
        setPaymentPendingState()
        when (paymentIntent) {
            is PaymentIntent.Card -> startPaymentByCard(paymentIntent)
            is PaymentIntent.CardNew -> startPaymentByNewCard(paymentIntent)
            is PaymentIntent.GooglePay -> startPaymentByGooglePay(paymentIntent)
            is PaymentIntent.TelnoTia -> startPaymentByTelnoTia(paymentIntent)
        }
    }



    /**
     * Both a token and a Google Pay intent are needed. If the attempt was already reset or is of
     * another kind, the result is reported as an invalid token.
     */
    fun onGooglePayResult(paymentData: PaymentData) {
        val paymentToken = GooglePaymentUtilsV2.getPaymentToken(paymentData)
        val paymentIntent = paymentIntent as? PaymentIntent.GooglePay
        when {
            paymentToken != null && paymentIntent != null -> {
                paymentRepository.payByToken(paymentIntent.orderId, paymentToken).applyAsyncSingle().processPayment()
            }
            else -> setPaymentFailureOrCancelledState(PaymentError.GooglePayTokenIsInvalid())
        }
    }

    fun onGooglePayCancelled() {
        setPaymentFailureOrCancelledState(PaymentError.GooglePayIsCancelled())
    }

    fun onGooglePayFailed(status: Status) {
        setPaymentFailureOrCancelledState(PaymentError.GooglePayIsFailed())
    }

    /**
     * Does nothing once the intent is cleared. If currentPayment is null when confirmation
     * completes, the !! throws inside toSingle, which reaches onError and is reported as
     * ThreeDsFailed.
     */
    fun onThreeDsConfirmed(paRes: String, md: String) {
        paymentIntent?.orderId?.let {
            paymentRepository.confirm3ds(it, paRes, md)
                .applyAsyncCompletable()
                .toSingle { currentPayment!! }
                .process3ds()
        }
    }

    /**
     * Only works while the attempt is still stored. A polling error has already reset it through
     * Failure, so after that this call does nothing.
     */
    fun retryPaymentStateUpdates() {
        startPaymentStateUpdates()
    }

    fun dismissCompleted() {
        _completed.call()
    }

    fun on3dsFailed() {
        setPaymentFailureOrCancelledState(PaymentError.ThreeDsFailed())
    }

    fun onTelnoTiaToken(paymentToken: PaymentToken) {
        // The token's text is Base64-decoded, and the bytes are turned back into a String with
        // Kotlin's default UTF-8 before being sent as the payment token.
        val paymentTokenBytes = Base64.decode(paymentToken.toString(), Base64.DEFAULT)
        val paymentTokenStr = String(paymentTokenBytes)
        val paymentIntent = paymentIntent as? PaymentIntent.TelnoTia

        // If the stored intent is missing or not TelnoTia, the token is dropped and no state is
        // published.
        paymentIntent?.let { paymentIntent ->
            paymentRepository.payByToken(paymentIntent.orderId, paymentTokenStr)
                .applyAsyncSingle()
                .processPayment()
        }

    }

    fun onTelnoTiaCancelled() {
        setPaymentFailureOrCancelledState(PaymentError.TelnoTiaIsCancelled())
    }

    fun onTelnoTiaFailed(orderId: String) {
        setPaymentFailureOrCancelledState(PaymentError.TelnoTiaIsFailed())
    }

    companion object
}
