package ru.cynetro.mybox.presentation.features.checkout

import android.view.View
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.cynetro.mybox.presentation.MainActivity
import ru.cynetro.mybox.testing.AppDriver
import ru.cynetro.mybox.testing.layoutDialog
import ru.cynetro.mybox.testing.openCart
import ru.cynetro.mybox.testing.waitForText
import ru.cynetro.mybox.testing.waitUntil
import ru.mybox.app.R
import stubs.backend.BackendStub

/**
 * The checkout as a signed-in person reaches it: from the dashboard's cart button through the
 * cart to the checkout, with a Филадельфия (490 ₽) to pick up at the point on Тверская.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CheckoutTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    private fun openCheckout(backend: BackendStub): MainActivity {
        val activity = driver.openCart("prd-phila" to 1)
        assertTrue(driver.waitForText(activity, "Филадельфия"))
        activity.findViewById<View>(R.id.buttonCheckout).performClick()
        assertEquals(R.id.checkoutFragment, driver.waitForDestination(activity, R.id.checkoutFragment))
        assertTrue(driver.waitUntil { backend.verifiedCarts.isNotEmpty() })
        return activity
    }

    /** The checkout's order button, once it shows [text]. */
    private fun orderButton(activity: MainActivity, text: String): View {
        assertTrue("${driver.screenTexts(activity)}", driver.waitForText(activity, text))
        return activity.findViewById(R.id.buttonCheckout)
    }

    @Test
    fun aCashPickupOrderWithChangeAndACommentIsCreatedAndOpened() {
        val backend = driver.startBackend()
        val activity = openCheckout(backend)

        // Online card payment comes first; the person picks cash in the payment sheet instead.
        orderButton(activity, "Оплатить 490 ₽")
        activity.findViewById<View>(R.id.buttonPaymentMethodEdit).performClick()
        driver.idle(1000)
        driver.layoutDialog()
        assertTrue("${driver.screenTexts(activity)}", driver.screenTexts(activity).containsAll(listOf("Картой онлайн", "Картой курьеру", "Наличными")))
        driver.tapText(activity, "Наличными")
        driver.idle(1000)
        orderButton(activity, "Оформить заказ на 490 ₽")

        activity.findViewById<View>(R.id.chipCash1000).performClick()
        activity.findViewById<EditText>(R.id.editTextComment).setText("Без лука")
        orderButton(activity, "Оформить заказ на 490 ₽").performClick()

        // The order is created and the app moves on to it.
        assertEquals(R.id.orderDetailsFragment, driver.waitForDestination(activity, R.id.orderDetailsFragment))
        val order = backend.placedOrders(AppDriver.PHONE).single()
        assertEquals("cash", order.get("paymentType").asString)
        assertEquals("pickup", order.get("deliveryType").asString)
        assertEquals("Без лука", order.get("comment").asString)
        assertEquals(1000, order.getAsJsonObject("change").get("value").asInt)
        assertEquals(listOf("prd-phila"), order.getAsJsonArray("items").map { it.asJsonObject.getAsJsonObject("product").get("id").asString })
    }
}
