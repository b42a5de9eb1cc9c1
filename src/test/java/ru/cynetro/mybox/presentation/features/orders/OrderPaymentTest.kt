/*
 * Drives the app through AppDriver against a backend each test starts, places an unpaid order with
 * online card payment and opens its details, then walks each payment path: switching the method to
 * cash, paying with a newly typed card that gets declined, the 3-D Secure page whose answer the
 * test feeds into the WebView by hand, and a saved card whose payment asks for a redirect. Every
 * test checks both what the screens show and what the backend recorded through stub.received and
 * stub.placedOrders. Each test calls startBackend before openOrder, because openOrder signs in and
 * places the order against that backend.
 */
package ru.cynetro.mybox.presentation.features.orders

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import ru.cynetro.mybox.domain.models.PaymentType
import ru.cynetro.mybox.domain.usecases.SetAddressUseCase
import ru.cynetro.mybox.presentation.MainActivity
import ru.cynetro.mybox.presentation.base.Payment3dsDialogFragment
import ru.cynetro.mybox.testing.AppDriver
import ru.cynetro.mybox.testing.layoutDialog
import ru.cynetro.mybox.testing.openOrderDetails
import ru.cynetro.mybox.testing.placeOrder
import ru.cynetro.mybox.testing.waitForText
import ru.cynetro.mybox.testing.waitUntil
import ru.mybox.app.R

/**
 * Paying an unpaid order from its details: the payment method changed on the backend, a new card
 * that the stand-in gateway declines, its 3-D Secure page, and a gateway that sends the person to
 * the browser.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrderPaymentTest {

    /**
     * JUnit makes a new instance of the class for each test method, so every test gets its own
     * driver and nothing carries over between tests.
     */
    private val driver = AppDriver()

    /**
     * Runs after each test, whether it passed or failed, so the driver is stopped even when an
     * assertion throws.
     */
    @After
    fun tearDown() = driver.stop()

    /** A signed-in person whose pickup point is [pointId], with an order; its details open. */
    private fun openOrder(paymentType: PaymentType, pointId: String = "pt-msk-1", beforeLaunch: () -> Unit = {}): Pair<MainActivity, String> {
        // Signing in comes first, because the point lookup, the user update and placeOrder below
        // all act as this person.
        driver.signIn()
        val graph = driver.component()
        // The point is fetched and saved before the order is placed, so placeOrder runs with this
        // pickup point already in prefs.
        val point = graph.get(repository.PointsRepository::class.java).getPoint(pointId).blockingGet()
        // setPickupPoint gives back the updated user, and the test writes it into prefs.user
        // itself.
        driver.app.prefs.user = graph.get(SetAddressUseCase::class.java).setPickupPoint(point).blockingGet()
        val orderId = driver.placeOrder(paymentType)
        // Runs after the order exists but before its details open, so a test can change backend
        // state (such as adding a saved card) that the details screen will then load.
        beforeLaunch()
        // The order id the backend assigned is returned alongside the activity, so tests can match
        // recorded requests to this order.
        return driver.openOrderDetails(orderId) to orderId
    }

    /**
     * Looks only in the most recently shown dialog, so it finds views of the sheet opened last.
     */
    private fun dialogView(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)

    /** The order details sheet, under the sheets opened from it. */
    private fun details(): android.app.Dialog = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.buttonPay) != null }

    /**
     * Searches depth-first for the first Button under view. A Button is returned as it is, and a
     * ViewGroup's children are tried in order. A child that is neither, or that holds no Button,
     * throws inside runCatching and is skipped. If nothing matches, firstNotNullOf throws
     * NoSuchElementException. This lets a click reach the Button even when the id found belongs to
     * a container.
     */
    private fun innerButton(view: View): Button =
        if (view is Button) view else (0 until (view as ViewGroup).childCount).firstNotNullOf { runCatching { innerButton(view.getChildAt(it)) }.getOrNull() }

    /** Types a new card into the card form and taps its pay button. */
    private fun payWithNewCard(activity: MainActivity) {
        // The card form opens by navigation. Waiting for its destination keeps the field lookups
        // below from landing in the previous sheet.
        assertTrue(driver.waitUntil { driver.mainNavHost(activity)!!.navController.currentDestination?.id == R.id.paymentCardFragment })
        // Settles the UI so the form's dialog is the latest one before its fields are read.
        driver.idle()
        dialogView(R.id.editTextPaymentCardNumber).let { (it as EditText).setText("4242424242424242") }
        dialogView(R.id.editTextPaymentCardExpireDate).let { (it as EditText).setText("1299") }
        dialogView(R.id.editTextPaymentCardCode).let { (it as EditText).setText("123") }
        // Settles again after typing, before the pay button is clicked.
        driver.idle()
        innerButton(dialogView(R.id.buttonPaymentCardPay)).performClick()
    }

    @Test
    fun anUnpaidOrdersPaymentMethodChangesToCashOnTheBackend() {
        val stub = driver.startBackend()
        val (activity, orderId) = openOrder(PaymentType.CARD_ONLINE)
        // The details are ready once some text starting with "Оплатить" appears. layoutDialog runs
        // on each poll before screenTexts is read.
        assertTrue(driver.waitUntil { driver.layoutDialog(); driver.screenTexts(activity).any { it.startsWith("Оплатить") } })

        // At this point the details sheet is the latest dialog, so its edit button is found there.
        dialogView(R.id.buttonPaymentMethodEdit).performClick()
        assertTrue(driver.waitUntil { driver.mainNavHost(activity)!!.navController.currentDestination?.id == R.id.paymentMethodFragment })
        driver.layoutDialog()
        // Choosing "Наличными" in the method sheet should change the order's payment type on the
        // backend.
        driver.tapText(activity, "Наличными")

        // Reads the details sheet itself rather than the whole screen. Showing "Наличными" with no
        // "Оплатить" text means the order no longer asks for payment.
        assertTrue(driver.waitUntil { driver.texts(details().window!!.decorView).let { it.contains("Наличными") && it.none { t -> t.startsWith("Оплатить") } } })
        // single() fails unless exactly one PATCH was recorded for this order, and that request's
        // query must carry paymentType=cash.
        assertEquals("cash", stub.received("PATCH", "orders/$orderId/payment-type").single().query["paymentType"])
        // The order stored on the backend for AppDriver.PHONE agrees with the request.
        assertEquals("cash", stub.placedOrders(AppDriver.PHONE).single().get("paymentType").asString)
        // Switching to cash must not start any payment.
        assertTrue(stub.received("POST", "payments").isEmpty())
    }

    @Test
    fun aNewCardIsDeclinedAndTheDetailsSayWhy() {
        val stub = driver.startBackend()
        val (activity, orderId) = openOrder(PaymentType.CARD_ONLINE)
        assertTrue(driver.waitUntil { driver.layoutDialog(); driver.screenTexts(activity).any { it.startsWith("Оплатить") } })

        driver.tapText(activity, "Оплатить")
        payWithNewCard(activity)

        // Waits up to 10_000 for the decline text. If it never appears, the failure message lists
        // the screen texts.
        assertTrue("${driver.screenTexts(activity)}", driver.waitForText(activity, "Платёж отклонён", 10_000))
        // Exactly one payment was posted. Its body names this order and carries a non-empty
        // cardCryptogramPacket.
        val payment = stub.received("POST", "payments").single().body
        assertEquals(orderId, payment.get("orderId").asString)
        assertTrue(payment.get("cardCryptogramPacket").asString.isNotEmpty())
        // After the decline, the backend keeps the order's paymentStatus as "error".
        assertEquals("error", stub.placedOrders(AppDriver.PHONE).single().get("paymentStatus").asString)
    }

    @Test
    fun theBanks3dsAnswerGoesToTheBackendAndTheDeclineShows() {
        val stub = driver.startBackend()
        // Set before the order opens, this makes the backend answer the payment with a 3-D Secure
        // step instead of a final result.
        stub.paymentAsks = "3ds"
        val (activity, orderId) = openOrder(PaymentType.CARD_ONLINE)
        assertTrue(driver.waitUntil { driver.layoutDialog(); driver.screenTexts(activity).any { it.startsWith("Оплатить") } })
        driver.tapText(activity, "Оплатить")
        payWithNewCard(activity)

        // The bank's page: the app posts the form to the ACS page and reads the term page's answer.
        fun find(fm: androidx.fragment.app.FragmentManager): androidx.fragment.app.Fragment? =
            fm.findFragmentByTag("3ds") ?: fm.fragments.firstNotNullOfOrNull { find(it.childFragmentManager) }
        // find checks the given fragment manager for the "3ds" tag and then searches each
        // fragment's child manager depth-first. page is assigned inside the wait, and the wait
        // ends only once that fragment has a view, so the WebView below exists.
        var page: Payment3dsDialogFragment? = null
        // The failure message includes the screen texts and the posted payment bodies, which helps
        // tell a missing payment from a page that never opened.
        assertTrue("${driver.screenTexts(activity)} ${stub.received("POST", "payments").map { it.body }}", driver.waitUntil(10_000) {
            page = find(activity.supportFragmentManager) as? Payment3dsDialogFragment
            page?.view != null
        })
        // The cast relies on the fragment's root view being the WebView itself.
        val webView = page!!.requireView() as WebView
        val shadow = shadowOf(webView)
        // Robolectric loads no real page, so the test calls the client's onPageFinished with the
        // term page address itself. That call is what leads the app to evaluate JavaScript, whose
        // callback is answered on the next line.
        shadow.webViewClient.onPageFinished(webView, "https://demo.quasavia.ru/WebFormPost/GetWebViewData")
        // MD must be the order number the backend assigned, since the app forwards it as
        // transactionId.
        val number = stub.placedOrders(AppDriver.PHONE).single().get("number").asString
        // evaluateJavascript hands its result back as a JSON value. So the answer is a quoted
        // string holding escaped JSON with MD and PaRes, passed to the callback the app
        // registered.
        shadow.lastEvaluatedJavascriptCallback.onReceiveValue("\"{\\\"MD\\\":\\\"$number\\\",\\\"PaRes\\\":\\\"pares-from-bank\\\"}\"")

        // The confirmation is posted asynchronously, so the test waits for it before reading the
        // body.
        assertTrue(driver.waitUntil(10_000) { stub.received("POST", "payments/3ds").isNotEmpty() })
        val confirm = stub.received("POST", "payments/3ds").single().body
        // The bank's PaRes and the MD number reach the backend as paRes and transactionId.
        assertEquals("pares-from-bank", confirm.get("paRes").asString)
        assertEquals(number, confirm.get("transactionId").asString)
        assertTrue("${driver.screenTexts(activity)}", driver.waitForText(activity, "Попробуйте ещё раз"))
        // The backend then declines the payment, leaving paymentStatus "error", and the one
        // payment post was for this order.
        assertEquals("error", stub.placedOrders(AppDriver.PHONE).single().get("paymentStatus").asString)
        assertEquals(orderId, stub.received("POST", "payments").single().body.get("orderId").asString)
    }

    @Test
    fun aGatewayThatAsksForARedirectOpensItsPageInTheBrowser() {
        val stub = driver.startBackend()
        // Makes the backend answer the payment with a redirect instead of a result.
        stub.paymentAsks = "redirect"
        // Uses pickup point pt-kzn-1 and adds a saved card labelled "4242" before the details
        // open, so the method sheet lists that card.
        val (activity, orderId) = openOrder(PaymentType.CARD_ONLINE, "pt-kzn-1") { stub.addSavedCard(AppDriver.PHONE, "4242") }
        assertTrue(driver.waitUntil { driver.layoutDialog(); driver.screenTexts(activity).any { it.startsWith("Оплатить") } })
        // The saved card is chosen in the payment method sheet.
        dialogView(R.id.buttonPaymentMethodEdit).performClick()
        assertTrue(driver.waitUntil { driver.mainNavHost(activity)!!.navController.currentDestination?.id == R.id.paymentMethodFragment })
        assertTrue(driver.waitUntil { driver.layoutDialog(); driver.screenTexts(activity).any { it.contains("4242") } })
        driver.tapText(activity, "4242")
        // Waits for navigation to leave the method sheet before reading the details.
        assertTrue(driver.waitUntil { driver.mainNavHost(activity)!!.navController.currentDestination?.id != R.id.paymentMethodFragment })
        assertTrue(driver.waitUntil { driver.texts(details().window!!.decorView).any { it.contains("4242") } })
        // details() picks the details sheet even while other sheets are shown over it, and the
        // click goes to the Button inside its buttonPay.
        innerButton(details().findViewById(R.id.buttonPay)).performClick()

        // Robolectric records started activities on the application's shadow instead of launching
        // them, so the browser intent is read from there.
        val app = shadowOf(driver.app)
        // Waits up to 15_000 for an ACTION_VIEW intent. peekNextStartedActivity does not consume
        // the intent, so nextStartedActivity below returns the same one.
        assertTrue("${driver.screenTexts(activity)} ${stub.received("POST", "payments").map { it.body }} ${stub.received("GET", "payments/state").size}",
            driver.waitUntil(15_000) { app.peekNextStartedActivity()?.action == Intent.ACTION_VIEW })
        val number = stub.placedOrders(AppDriver.PHONE).single().get("number").asString
        // The intent's data is the bank's confirm page, with the backend-assigned order number in
        // its query.
        assertEquals("https://pay.bank.example/confirm?order=$number", app.nextStartedActivity.dataString)
        val payment = stub.received("POST", "payments").single().body
        assertEquals(orderId, payment.get("orderId").asString)
        // The payment used the saved card: cardId equals the one saved card id the backend holds
        // for PHONE.
        assertEquals(stub.savedCardIds(AppDriver.PHONE).single(), payment.get("cardId").asString)
    }
}
