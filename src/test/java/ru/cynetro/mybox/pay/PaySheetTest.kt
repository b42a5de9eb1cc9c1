/*
 * Runs the pay SDK's sheet activity on its own, without the app, against a PayBackendStub. setUp
 * starts the stub, initializes the SDK's core component with a merchant and the PROD environment
 * and points the SDK's base URL at the stub; tearDown stops the stub and clears that preferences
 * file. openSheet builds the payment intent through TelnoTiaController and sets up the activity.
 * idleUntil drives the main looper while polling, and texts and result read what the sheet shows
 * and returns. The first test leaves the store without a token; the second saves a token and a
 * profile before opening.
 */
package ru.cynetro.mybox.pay

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.mybox.core.TelnoTiaController
import app.telnotia.model.OAuthToken
import app.telnotia.model.UserInfoState
import com.yandex.pay.core.TelnoTiaEnvironment
import com.yandex.pay.core.TelnoTiaLocale
import com.yandex.pay.core.TelnoTiaResult
import com.yandex.pay.core.data.Amount
import com.yandex.pay.core.data.AuthMethod
import com.yandex.pay.core.data.CardNetwork
import com.yandex.pay.core.data.Gateway
import com.yandex.pay.core.data.GatewayMerchantID
import com.yandex.pay.core.data.Merchant
import com.yandex.pay.core.data.MerchantId
import com.yandex.pay.core.data.Order
import com.yandex.pay.core.data.OrderDetails
import com.yandex.pay.core.data.OrderID
import com.yandex.pay.core.data.PaymentMethod
import com.yandex.pay.core.data.PaymentMethodType
import com.yandex.pay.core.ui.MainActivity
import com.yandex.pay.core.ui.fragments.AuthorizationFragment
import com.yandex.pay.core.ui.fragments.PaymentFragment
import com.yandex.pay.core.ui.views.HeaderView
import kg.r_2
import navigation.WindowController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import ru.mybox.app.R
import sdk.core.CoreComponentHolder
import stubs.backend.PayBackendStub

/**
 * The pay SDK's sheet for an order, against the stand-in pay backend: with no account it asks for
 * one and ends cancelled when none signs in; with an account it shows its name, validates the order, finds no
 * card bound, offers to bind one and cannot pay; backing out ends it cancelled.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaySheetTest {

    private val app = RuntimeEnvironment.getApplication()
    private val stub = PayBackendStub()
    private var sheet: ActivityController<MainActivity>? = null

    /**
     * One order, id "42" for "990.00", with a single card method that accepts Visa, MasterCard and
     * MIR cards; the amount string is what the validate body is later searched for.
     */
    private val order = OrderDetails(
        Order(OrderID.create("42"), Amount.from("990.00")),
        listOf(
            PaymentMethod(
                listOf(AuthMethod.PanOnly),
                PaymentMethodType.Card,
                Gateway.from("gateway"),
                listOf(CardNetwork.Visa, CardNetwork.MasterCard, CardNetwork.MIR),
                GatewayMerchantID.from("shop"),
            )
        ),
    )

    @Before
    fun setUp() {
        stub.start()
        // The core component must exist before openSheet runs and before the tests call
        // getComponent, so it is set up for every test.
        CoreComponentHolder.initialize(
            app,
            r_2(Merchant(MerchantId.from("merchant-1"), "Shop", "https://shop.example/"), TelnoTiaEnvironment.PROD, TelnoTiaLocale.RU, false),
        )
        // commit writes synchronously, so the SDK reads the stub's URL as soon as the sheet
        // starts.
        app.getSharedPreferences("ypay_preferences", 0).edit().putString("base_url", stub.baseUrl).commit()
    }

    @After
    fun tearDown() {
        stub.stop()
        // Clearing the file leaves no base URL behind for code run later in the same process.
        app.getSharedPreferences("ypay_preferences", 0).edit().clear().commit()
    }

    private fun openSheet(): MainActivity {
        val intent = TelnoTiaController().createPaymentIntent(app, order)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { sheet = it }.get()
    }

    /**
     * Polls until the condition holds or timeoutMillis of wall-clock time pass. Each round drains
     * the main looper and sleeps 20 ms so background work can move on; with the default 5000 ms
     * that is at most about 250 rounds. The condition is checked once more after the deadline, so
     * a change in the last round still counts.
     */
    private fun idleUntil(timeoutMillis: Long = 5_000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        return condition()
    }

    /**
     * Depth-first over the view tree, keeping non-blank texts in on-screen order. A view that is
     * not VISIBLE is skipped together with all its children, so hidden labels never count; buttons
     * are TextViews, so their labels are included.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Null when the activity set no result intent or that intent has no result under EXTRA_RESULT.
     */
    private fun result(activity: Activity): TelnoTiaResult? =
        shadowOf(activity).resultIntent?.getParcelableExtra(WindowController.EXTRA_RESULT)

    @Test
    fun withNoAccountTheSheetAsksForOneAndEndsCancelledWhenNoneSignsIn() {
        val activity = openSheet()
        // With no token in the store, the sheet shows the authorization screen and starts the
        // SDK's sign-in activity for a result.
        assertTrue(idleUntil { activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is AuthorizationFragment })

        val signIn = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.yandex.authsdk.internal.AuthSdkActivity", signIn.intent.component?.className)
        // The sign-in comes back cancelled with no data, as when the person backs out of it.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null)

        assertTrue(idleUntil { activity.isFinishing })
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertEquals(TelnoTiaResult.Cancelled.CANCELLED, result(activity))
        // With no account, the sheet never sent a single request to the stub.
        assertTrue(stub.calls.isEmpty())
    }

    @Test
    fun aSignedInAccountWithNoCardBoundCannotPayAndBackingOutCancels() {
        CoreComponentHolder.getComponent().store.save(OAuthToken("token-1"))
        // The account's profile, as the pay button loaded it before the sheet opens.
        CoreComponentHolder.getComponent().setAvatar(UserInfoState.Avatar("Иван", "uid-1", null, null))
        val activity = openSheet()

        // The header shows the name from the saved profile, and the sheet goes on to load cards
        // and offer to add one.
        assertTrue(idleUntil { activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is PaymentFragment })
        assertEquals("Иван", activity.findViewById<HeaderView>(R.id.telnotiaHeaderView).avatar.name)
        assertTrue(idleUntil { stub.calls.any { it.path.endsWith("user_cards") } && texts(activity.window.decorView).contains("Добавить карту") })

        val validate = stub.calls.first { it.path.endsWith("/validate") }
        // The validate body carries the order's amount, so the order reached the stub as given.
        assertTrue(validate.body.toString(), validate.body.toString().contains("990.00"))
        assertEquals("OAuth token-1", stub.calls.first { it.path.endsWith("user_cards") }.authorization)
        // With no card there is nothing to pay with, so no "/checkout" request was made.
        assertTrue(stub.calls.none { it.path.endsWith("/checkout") })

        // Backing out of the payment screen finishes the sheet with the cancelled result.
        activity.onBackPressed()
        assertTrue(idleUntil { activity.isFinishing })
        assertEquals(TelnoTiaResult.Cancelled.CANCELLED, result(activity))
    }
}
