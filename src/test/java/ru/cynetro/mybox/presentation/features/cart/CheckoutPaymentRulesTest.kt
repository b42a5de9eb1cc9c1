/*
 * Checks the payment, promo-code and receipt e-mail rules through view models resolved with vm(),
 * except EmailAddViewModel, which is built directly. Asynchronous results are read with
 * awaitResult, which polls a LiveData value until it leaves Resource.Loading. Backend state is set
 * up before the view model acts and is inspected afterwards, as with the saved card.
 */
package ru.cynetro.mybox.presentation.features.cart

import app.promocode.PromocodeViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.PointsRepository
import ru.cynetro.mybox.domain.models.Amount
import ru.cynetro.mybox.domain.models.Order
import ru.cynetro.mybox.domain.models.common.Price
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.features.cart.paymentcard.PaymentCardViewModel
import ru.cynetro.mybox.presentation.features.checkout.email.EmailAddViewModel
import ru.cynetro.mybox.testing.AppDriver
import viewmodel.PaymentMethodViewModel

/**
 * The rules the cart's payment, promo-code and receipt e-mail steps rest on, through view models
 * made by the app's graph against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutPaymentRulesTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    /**
     * T is reified so that its class can be passed to the component.
     */
    private inline fun <reified T> vm(): T = driver.component().get(T::class.java)

    /**
     * The helper polls up to 100 times, each time sleeping 50 ms and idling the driver for 50. It
     * returns the first value that is neither null nor Loading and fails with "no result" once the
     * polls run out.
     */
    private fun <T> awaitResult(read: () -> Resource<T>?): Resource<T> {
        repeat(100) {
            Thread.sleep(50)
            driver.idle(50)
            read()?.takeIf { it !is Resource.Loading }?.let { return it }
        }
        error("no result")
    }

    @Test
    fun removingASavedCardDeletesItOnTheBackendAndAnUnknownCardFails() {
        val stub = driver.startBackend()
        driver.signIn()
        // addSavedCard returns a nullable id, which is asserted present here.
        val cardId = stub.addSavedCard(AppDriver.PHONE, "4242")!!
        val viewModel = vm<PaymentMethodViewModel>()

        viewModel.removePaymentCard(cardId)
        val removed = awaitResult { viewModel.selectionResultLiveData().value }
        // A successful removal carries the removed card's id.
        assertEquals(cardId, (removed as Resource.Success).data)
        assertTrue(stub.savedCardIds(AppDriver.PHONE).isEmpty())

        viewModel.removePaymentCard("no-such-card")
        assertTrue(awaitResult { viewModel.selectionResultLiveData().value } is Resource.Error)
    }

    @Test
    fun cardFormChecksNumberExpiryAndCodeBeforeMakingThePaymentIntent() {
        driver.startBackend()
        val viewModel = vm<PaymentCardViewModel>()
        viewModel.setOrder(order())

        // This number differs from the one accepted below only in its last digit. The form still
        // reports itself valid, so the number check happens only on pay.
        viewModel.onNumberChanged("4242424242424241", true)
        viewModel.onExpDateChanged("1299", true)
        viewModel.onCvvChanged("123")
        assertEquals(true, viewModel.getFormValid().value)
        viewModel.onPayClicked()
        assertEquals(true, viewModel.getCardNumberError().value)

        viewModel.onNumberChanged("4242424242424242", true)
        // "0120" is an expiry in the past, while "1299" is month 12 of year 99, as the intent
        // shows.
        viewModel.onExpDateChanged("0120", true)
        viewModel.onPayClicked()
        assertEquals(true, viewModel.getExpDateError().value)

        viewModel.onExpDateChanged("1299", true)
        // A two-digit code fails the CVV check.
        viewModel.onCvvChanged("12")
        viewModel.onPayClicked()
        assertEquals(true, viewModel.getCvvError().value)

        viewModel.onCvvChanged("123")
        viewModel.onPayClicked()
        // The payment intent is produced only once number, expiry and code all pass.
        val intent = (awaitResult { viewModel.getPaymentIntentResult().value } as Resource.Success).data
        assertEquals("order-1", intent.orderId)
        assertEquals("Visa", intent.paymentSystem?.name)
        assertEquals("12", intent.cardDetails.expMonth)
        assertEquals("99", intent.cardDetails.expYear)
        assertNull(intent.bankInfo?.name)
    }

    @Test
    fun promoCodeTheBackendRefusesShowsItsReason() {
        driver.startBackend()
        driver.signIn()
        val points = vm<PointsRepository>()
        driver.app.userRepository.setPickupPoint(points.getPoint("pt-msk-1").blockingGet()).blockingGet()
        val viewModel = vm<PromocodeViewModel>()

        // Apply is enabled only while the code is non-empty.
        viewModel.onPromocodeChanged("")
        assertEquals(false, viewModel.applyEnabled().value)
        viewModel.onPromocodeChanged("NOPE")
        assertEquals(true, viewModel.applyEnabled().value)
        viewModel.applyPromocode()
        // A refused code comes back as a Success that carries the backend's reason, not as
        // Resource.Error.
        val unknown = (awaitResult { viewModel.promocodeResult().value } as Resource.Success).data
        assertEquals("Такого промокода нет", unknown.error)

        viewModel.onPromocodeChanged("sale10")
        // retry() sends the changed code, and the driver idles for 300 before the polling starts.
        viewModel.retry()
        driver.idle(300)
        val tooSmall = (awaitResult { viewModel.promocodeResult().value } as Resource.Success).data
        assertEquals("Промокод действует для заказа от 500 ₽", tooSmall.error)
        // The code comes back upper-cased even though the response is a refusal.
        assertEquals("SALE10", tooSmall.promocode?.code)
    }

    @Test
    fun receiptEmailIsSavedOnlyWhenValid() {
        // Built without the graph, so this test needs no backend.
        val viewModel = EmailAddViewModel()
        var saved: String? = null
        viewModel.saveEmailEventLive.observeForever { saved = it }

        viewModel.onEmailChanged("ivan@")
        assertFalse(viewModel.emailValidLive.value!!)
        viewModel.saveIfValid()
        assertNull(saved)

        viewModel.onEmailChanged("ivan@example.ru")
        assertTrue(viewModel.emailValidLive.value!!)
        viewModel.saveIfValid()
        assertEquals("ivan@example.ru", saved)
    }

    /**
     * The order's total, 900 ₽, sits in the last Amount field.
     */
    private fun order() = Order("order-1", "1", amount = Amount(null, null, null, null, null, Price(900, "RUB")))
}
