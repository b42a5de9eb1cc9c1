package ru.cynetro.mybox.presentation.features.cart.invalid

import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import repository.PointsRepository
import ru.cynetro.mybox.data.remote.request.CartItemRequest
import ru.cynetro.mybox.data.remote.request.CartRequest
import ru.cynetro.mybox.domain.models.DeliveryType
import ru.cynetro.mybox.domain.models.common.Price
import ru.cynetro.mybox.presentation.MainActivity
import ru.cynetro.mybox.testing.AppDriver
import ru.cynetro.mybox.testing.layoutDialog
import ru.cynetro.mybox.testing.waitForText
import ru.cynetro.mybox.testing.waitUntil
import ru.mybox.app.R

/**
 * A line of the cart goes off the menu while the person is away: on their return the cart's verify
 * finds it and the unavailable-items sheet lists it. "Отмена" keeps it; checking out finds it again,
 * and "Удалить все" takes it out of the cart on the backend.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CartInvalidTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    @Test
    fun unavailableLinesAreListedAndRemovedAllAtOnce() {
        val backend = driver.startBackend()
        val activity = openCart(line("prd-phila", 1, 490), line("prd-margarita", 2, 450))
        assertTrue(driver.waitForText(activity, "Маргарита"))

        // The restaurant takes Маргарита off the menu; the person comes back to the cart.
        backend.updateProduct("prd-margarita", active = false)
        activity.onBackPressedDispatcher.onBackPressed()
        driver.waitForDestination(activity, R.id.dashboardFragment)
        activity.findViewById<View>(R.id.buttonCart).performClick()

        assertTrue(driver.waitForText(activity, "Изменилось наличие некоторых товаров в корзине"))
        driver.layoutDialog()
        assertTrue("${sheetTexts()}", sheetTexts().containsAll(listOf("Товары недоступны", "Маргарита", "Отмена", "Удалить все")))
        assertFalse("${sheetTexts()}", "Филадельфия" in sheetTexts())

        // Cancel keeps the line in the cart.
        driver.clickText(activity, "Отмена")
        assertTrue(driver.waitUntil { ShadowDialog.getLatestDialog()?.isShowing != true })
        assertEquals(listOf("prd-phila" to 1, "prd-margarita" to 2), lines(backend.verifiedCarts.last()))

        // Checking out finds it again; this time every unavailable line goes.
        activity.findViewById<View>(R.id.buttonCheckout).performClick()
        assertTrue(driver.waitForText(activity, "Некоторые товары из корзины сейчас недоступны"))
        driver.layoutDialog()
        driver.clickText(activity, "Удалить все")

        assertTrue(driver.waitUntil { lines(backend.verifiedCarts.last()) == listOf("prd-phila" to 1) })
        assertTrue(driver.waitUntil { ShadowDialog.getLatestDialog()?.isShowing != true })
        assertTrue(driver.waitUntil { "Маргарита" !in driver.screenTexts(activity) })
        assertTrue("Филадельфия" in driver.screenTexts(activity))
    }

    private fun sheetTexts(): List<String> =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { driver.texts(it) }.orEmpty()

    private fun line(productId: String, quantity: Int, price: Int) =
        CartItemRequest(java.util.UUID.randomUUID().toString(), productId, quantity, Price(price, "RUB"), null)

    /** Signs in at pickup point pt-msk-1 with [items] in the cart, starts the app and taps the cart button. */
    private fun openCart(vararg items: CartItemRequest): MainActivity {
        driver.signIn()
        val point = driver.component().get(PointsRepository::class.java).getPoint("pt-msk-1").blockingGet()
        driver.app.userRepository.setPickupPoint(point).blockingGet()
        driver.app.prefs.cartRequest = CartRequest(cityId = "msk", pickupPointId = "pt-msk-1", items = items.toMutableList(),
            deliveryType = DeliveryType.PICKUP)
        val activity = driver.launch()
        driver.waitForDestination(activity, R.id.dashboardFragment)
        activity.findViewById<View>(R.id.buttonCart).performClick()
        assertEquals(R.id.cartFragment, driver.waitForDestination(activity, R.id.cartFragment))
        return activity
    }

    private fun lines(cart: com.google.gson.JsonObject) =
        cart.getAsJsonArray("items").map { it.asJsonObject.get("productId").asString to it.asJsonObject.get("quantity").asInt }
}
