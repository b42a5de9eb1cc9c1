/*
 * Backs a new-card payment form. Each field callback stores its value in a CardForm, recomputes
 * the form-valid flag, fires an event when a field first becomes complete, and clears any pending
 * error for that field. On pay, the number, expiry date and CVV are checked in that order. The
 * first failing check raises its own error event; if all three pass, a payment intent is built
 * from the order and the form and executed into the result event. setOrder must be called before
 * pay because order is lateinit.
 */
package ru.cynetro.mybox.presentation.features.cart.paymentcard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import ru.quasavia.sdk.card.Card
import ru.quasavia.sdk.card.CardType
import ru.quasavia.sdk.configuration.QuasaviaSDK
import ru.cynetro.mybox.domain.models.Order
import ru.cynetro.mybox.domain.models.PaymentCard
import ru.cynetro.mybox.domain.models.PaymentIntent
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.SingleLiveEvent
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.base.UnitLiveEvent

class PaymentCardViewModel : BaseViewModel() {

    /**
     * Reading this before setOrder throws UninitializedPropertyAccessException.
     */
    private lateinit var order: Order
    private var cardForm: CardForm = CardForm()

    private val formValidMutable = MutableLiveData<Boolean>()
    private val formValid: LiveData<Boolean> = formValidMutable

    private val paymentIntentResult = SingleLiveEvent<Resource<PaymentIntent.CardNew>>()
    private val paymentIntentResultLive: LiveData<Resource<PaymentIntent.CardNew>> =
        paymentIntentResult

    private val cardNumberError = SingleLiveEvent<Boolean>()
    private val cardNumberErrorLive: LiveData<Boolean> = cardNumberError

    private val expDateError = SingleLiveEvent<Boolean>()
    private val expDateErrorLive: LiveData<Boolean> = expDateError

    private val cvvError = SingleLiveEvent<Boolean>()
    private val cvvErrorLive: LiveData<Boolean> = cvvError

    private val emptyFieldEvent = UnitLiveEvent()
    private val emptyFieldEventLive: LiveData<Unit> = emptyFieldEvent

    private fun createCardNewPaymentIntent(): Single<PaymentIntent.CardNew> {
        // Form values are captured now, before the asynchronous lookups complete
        val orderId = order.id
        // Precondition: the order total and the three form values must be non-null, otherwise the
        // !! operators throw NullPointerException.
        val price = order.amount?.total!!
        val cardNumber = cardForm.number!!
        val expMonth = cardForm.getExpDate()!!.extractMonth()
        val expYear = cardForm.getExpDate()!!.extractYear()
        val cvv = cardForm.getCvv()!!
        val isSaveCard = cardForm.isSaveCard
        // Zip emits once both sources succeed; the bank lookup cannot fail because it recovers to
        // an empty BankInfo, so the intent still gets built.
        return Single.zip(
            getPaymentSystem(cardNumber),
            getBankInfo(cardNumber),
            { paymentSystem: PaymentCard.PaymentSystem, bankInfo: PaymentCard.BankInfo ->
                PaymentIntent.CardNew(
                    orderId,
                    price,
                    PaymentCard.Details(
                        cardNumber,
                        "",
                        expMonth,
                        expYear,
                        cvv
                    ),
                    paymentSystem,
                    bankInfo,
                    isSaveCard
                )
            })
    }

    private fun getBankInfo(cardNumber: String): Single<PaymentCard.BankInfo> {
        return QuasaviaSDK.createApi("")
            .getBinInfo(cardNumber)
            .map { PaymentCard.BankInfo(it.bankName, it.logoUrl) }
            .timeout(5_000, TimeUnit.MILLISECONDS)
            .onErrorReturn { PaymentCard.BankInfo(null, null) }
    }

    private fun getPaymentSystem(cardNumber: String): Single<PaymentCard.PaymentSystem> {
        val type = CardType.getType(cardNumber)
        // The card type is resolved eagerly when this is called, and fromCallable only wraps the
        // result; an UNKNOWN type becomes a null system name.
        val paymentSystem = if (type != CardType.UNKNOWN) type.toString() else null
        return Single.fromCallable {
            PaymentCard.PaymentSystem(paymentSystem, null)
        }
    }

    private fun updateFormValidity() {
        // Number and expiry date are stored only when complete, so non-empty also means complete
        // here; isSaveCard does not affect validity.
        formValidMutable.value = !cardForm.number.isNullOrEmpty() && !cardForm.getExpDate().isNullOrEmpty() && !cardForm.getCvv().isNullOrEmpty()
    }

    fun onNumberChanged(number: String, isComplete: Boolean) {
        // Fires only on the change from incomplete to complete, for example when the final digit
        // is typed, and not on later edits while the number stays complete.
        if (cardForm.number == null && isComplete) {
            emptyFieldEvent.call()
        }
        cardForm.number = if (isComplete) number else null
        // The flag is cleared only when it is set, so each keystroke does not emit a redundant
        // false.
        if (cardNumberError.value == true) {
            cardNumberError.value = false
        }
        updateFormValidity()
    }

    fun onCvvChanged(cvv: String) {
        // Fires when the CVV length moves from under three to exactly three, so "12" to "123"
        // fires, while "123" to "1234" does not.
        if ((cardForm.getCvv()?.length ?: 0) < 3 && cvv.length == 3) {
            emptyFieldEvent.call()
        }
        cardForm.setCvv(cvv)
        if (cvvError.value == true) {
            cvvError.value = false
        }
        updateFormValidity()
    }

    fun onExpDateChanged(date: String, isComplete: Boolean) {
        if (cardForm.getExpDate() == null && isComplete) {
            emptyFieldEvent.call()
        }
        cardForm.setExpDate(if (isComplete) date else null)
        if (expDateError.value == true) {
            expDateError.value = false
        }
        updateFormValidity()
    }

    fun onPayClicked() {
        // Only the first failing check raises its error, so one click shows at most one field
        // error.
        when {
            !isNumberValid(cardForm.number) -> cardNumberError.value = true
            !isExpDateValid(cardForm.getExpDate()) -> expDateError.value = true
            !isCvvValid(cardForm.number, cardForm.getCvv()) -> cvvError.value = true
            else -> {
                val paymentIntent = createCardNewPaymentIntent()
                paymentIntent.executeSingle(paymentIntentResult)
            }
        }
    }

    fun onSaveCardChanged(isChecked: Boolean) {
        cardForm.isSaveCard = isChecked
        updateFormValidity()
    }

    /**
     * Expects an MMYY string, so "0427" gives month "04" and year "27"; fewer than four characters
     * throws StringIndexOutOfBoundsException.
     */
    private fun String.extractMonth() = substring(0, 2)

    private fun String.extractYear() = substring(2, 4)

    private fun isNumberValid(cardNumber: String?) = Card.isValidNumber(cardNumber)

    private fun isCvvValid(number: String?, cvv: String?) = Card.isValidCvv(number, cvv)

    private fun isExpDateValid(expDate: String?) = Card.isValidExpDate(expDate)

    fun getCvvError() = cvvErrorLive

    fun getExpDateError() = expDateErrorLive

    fun getCardNumberError() = cardNumberErrorLive

    fun getEmptyFieldEvent() = emptyFieldEventLive

    fun getFormValid() = formValid

    fun getPaymentIntentResult() = paymentIntentResultLive

    fun setOrder(order: Order) {
        this.order = order
    }

    /**
     * A mutable holder for the entered values: number and isSaveCard are public vars, while the
     * expiry date and CVV are reached through their accessors.
     */
    class CardForm(
        var number: String? = null,
        private var holder: String? = null,
        private var expDate: String? = null,
        private var cvv: String? = null,
        var isSaveCard: Boolean = false
    ) {

        fun getCvv() = cvv

        fun getExpDate() = expDate

        fun setCvv(cvv: String?) {
            this.cvv = cvv
        }

        fun setExpDate(expDate: String?) {
            this.expDate = expDate
        }
    }

    companion object
}
