/*
 * Drives the whole app under Robolectric through paying an order with the pay SDK, with AppDriver
 * running the app's backend, sign-in and screens and a PayBackendStub answering the SDK's
 * requests. openPaySheet edits the seed so a pickup point accepts the SDK's payment type, places
 * an order, points the SDK at the stub, taps the pay button and builds the sheet activity from the
 * intent the app started. Each test then checks the requests the stub recorded and what the
 * screens show. Order matters: the seed is edited before the backend starts, the stub starts
 * before its URL is written, and the token is saved before the sheet loads cards. tearDown stops
 * both servers after every test.
 */
package ru.cynetro.mybox.pay

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.telnotia.model.OAuthToken
import com.yandex.pay.core.ui.fragments.PaymentFragment
import com.yandex.pay.core.utils.StateRestoration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import ru.cynetro.mybox.data.remote.api.ApiService
import ru.cynetro.mybox.domain.models.PaymentStatus
import ru.cynetro.mybox.domain.models.PaymentType
import ru.cynetro.mybox.presentation.MainActivity
import ru.cynetro.mybox.testing.AppDriver
import ru.cynetro.mybox.testing.layoutDialog
import ru.cynetro.mybox.testing.openOrderDetails
import ru.cynetro.mybox.testing.placeOrder
import ru.cynetro.mybox.testing.waitUntil
import ru.mybox.app.R
import sdk.core.CoreComponentHolder
import stubs.backend.PayBackendStub
import com.yandex.pay.core.ui.MainActivity as PaySheetActivity

/**
 * Paying an unpaid order with the pay SDK from its details: the app starts the SDK's sheet with the
 * order; the stand-in pay backend validates it and has no card bound to the account, so the sheet
 * cannot pay; backing out of it, the app says the payment was cancelled and the order stays unpaid.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PayOrderTest {

    private val driver = AppDriver()
    /**
     * A var so a test can put in a stub built another way before openPaySheet starts it; tearDown
     * stops whichever instance the field then holds.
     */
    private var payBackend = PayBackendStub()

    /**
     * Runs after every test, even one whose assertion failed, so no server stays up for the next
     * test.
     */
    @After
    fun tearDown() {
        driver.stop()
        payBackend.stop()
    }

    /**
     * Looked up from the driver's component on each call, so it talks to whatever backend the
     * driver runs at that moment.
     */
    private fun api() = driver.component().get(ApiService::class.java)

    /**
     * Places an unpaid pay-SDK order, opens its details and taps "Оплатить"; answers the app's
     * activity, the sheet's start and the sheet once it lists the account's cards.
     */
    private fun openPaySheet(): Triple<MainActivity, Intent, PaySheetActivity> {
        // The edit is applied to the seed before the backend starts. It finds the point with id
        // "pt-msk-1" and adds the SDK's payment type to it, so the order below can be placed with
        // that type; first throws if no such point is seeded.
        driver.startBackend { seed ->
            seed.getAsJsonArray("points").map { it.asJsonObject }.first { it.get("id").asString == "pt-msk-1" }
                .getAsJsonArray("paymentTypes").add("yandex_pay")
        }
        driver.signIn()
        val orderId = driver.placeOrder(PaymentType.YANDEX_PAY)
        val order = api().getOrder(orderId).blockingGet().data!!.order
        // The stub must be running before its baseUrl is read. The SDK takes its base URL from the
        // "ypay_preferences" file, and commit writes it synchronously, so it is in place before
        // the sheet is opened.
        payBackend.start()
        driver.app.getSharedPreferences("ypay_preferences", 0).edit().putString("base_url", payBackend.baseUrl).commit()

        val activity = driver.openOrderDetails(orderId)
        // The pay account signs in with the SDK's stand-in sign-in (test code stores its token).
        CoreComponentHolder.getComponent().store.save(OAuthToken("pay-token"))
        // Each polling round lays out any open dialog before reading the screen. startsWith rather
        // than equality lets the button's label carry more text after the word.
        assertTrue(driver.waitUntil { driver.layoutDialog(); driver.screenTexts(activity).any { it.startsWith("Оплатить") } })
        driver.tapText(activity, "Оплатить")

        // peek only looks, so polling does not consume the intent; the next line takes it so the
        // sheet's result can be routed back to it later.
        assertTrue(driver.waitUntil(10_000) { shadowOf(activity).peekNextStartedActivityForResult() != null })
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PaySheetActivity::class.java.name, started.intent.component?.className)
        // The order is read back out of the started intent, and !! fails the test if the intent
        // carries none; its id must be the one placed above.
        val paying = StateRestoration.fromIntent(started.intent)!!
        assertEquals(orderId, paying.order.orderId.value)

        // Robolectric does not launch started activities by itself, so the sheet is built from the
        // same intent and set up by hand.
        val sheet = Robolectric.buildActivity(PaySheetActivity::class.java, started.intent).setup().get()
        // Waits up to 10 seconds for three things together: the payment fragment in the container,
        // a recorded request to a path ending in "/user_cards", and the add-card offer shown once
        // no card came back.
        assertTrue(driver.waitUntil(10_000) {
            sheet.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is PaymentFragment &&
                payBackend.calls.any { it.path.endsWith("/user_cards") } &&
                driver.texts(sheet.window.decorView).contains("Добавить карту")
        })
        // The intent is returned with both activities so a test can hand the sheet's result back
        // against it with receiveResult.
        return Triple(activity, started.intent, sheet)
    }

    @Test
    fun anUnpaidOrderPaidWithThePaySdkStaysUnpaidWhenNoCardIsBound() {
        val (activity, intent, sheet) = openPaySheet()
        val orderId = StateRestoration.fromIntent(intent)!!.order.orderId.value
        // The body text doubles as the assertion message, so a failure shows what the SDK actually
        // sent.
        val validated = payBackend.calls.first { it.path.endsWith("/validate") }
        assertTrue(validated.body.toString(), validated.body.toString().contains(orderId))
        // The cards request must carry the token saved in openPaySheet, with the "OAuth " prefix.
        assertEquals("OAuth pay-token", payBackend.calls.first { it.path.endsWith("/user_cards") }.authorization)
        // The sheet's pay button says what it does beside the sum.
        assertTrue(driver.texts(sheet.window.decorView).contains("Оплатить"))

        // Back on the sheet cancels it. Robolectric delivers no result between activities, so the
        // sheet's code and intent are handed to the app's activity by hand, and the main looper is
        // drained so the app handles them.
        sheet.onBackPressed()
        assertTrue(driver.waitUntil { sheet.isFinishing })
        shadowOf(activity).receiveResult(intent, shadowOf(sheet).resultCode, shadowOf(sheet).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        // The app answers the cancelled result with a dialog, which must show the
        // payment-cancelled title.
        assertTrue(driver.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertTrue(driver.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(driver.app.getString(R.string.alert_payment_cancelled_title)))
        assertEquals(Activity.RESULT_CANCELED, shadowOf(sheet).resultCode)
        // No "/checkout" request ever reached the stub, and the backend still reports the order's
        // payment status as WAITING.
        assertTrue(payBackend.calls.none { it.path.endsWith("/checkout") })
        assertEquals(PaymentStatus.WAITING, api().getOrder(orderId).blockingGet().data!!.order.paymentStatus)
    }

    @Test
    fun aCardTheBindingBackendRefusesEndsInTheFormsErrorState() {
        // The card-binding addresses are resources at this port.
        payBackend = PayBackendStub(8091)
        // openPaySheet starts the stub assigned just above, not the field's first instance, and
        // writes that stub's URL into the SDK's preferences.
        val (_, _, sheet) = openPaySheet()
        // findViewsWithText fills the list with the views whose text contains the label; first
        // throws if none is found.
        val addCard = ArrayList<View>().apply { sheet.window.decorView.findViewsWithText(this, "Добавить карту", View.FIND_VIEWS_WITH_TEXT) }.first()
        // The label itself may not be clickable, so the walk climbs from it through its parents
        // and clicks the nearest clickable one; the sequence ends at the first parent that is not
        // a View.
        generateSequence(addCard) { it.parent as? View }.first { it.isClickable }.performClick()
        // The card form's fields exist only after the add-card screen is shown, so they are filled
        // in only once the number field is visible.
        assertTrue(driver.waitUntil { sheet.findViewById<View>(R.id.cardNumberInput)?.isShown == true })
        sheet.findViewById<EditText>(R.id.cardNumberInput).setText("4111 1111 1111 1111")
        sheet.findViewById<EditText>(R.id.expirationDateInput).setText("12/30")
        sheet.findViewById<EditText>(R.id.cvnInput).setText("123")
        sheet.findViewById<View>(R.id.bindCardButton).performClick()
        // Waits up to 10 seconds for the form to show the text of checkout_button_error.
        assertTrue(driver.waitUntil(10_000) { driver.texts(sheet.window.decorView).contains(driver.app.getString(R.string.checkout_button_error)) })
        // At least one recorded request has "/valvaro/" in its path, so the bind attempt reached
        // the stub.
        assertTrue(payBackend.calls.any { it.path.contains("/valvaro/") })
    }
}
