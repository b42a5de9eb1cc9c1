package ru.cynetro.mybox.presentation.features.cart

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.cynetro.mybox.testing.AppDriver
import ru.cynetro.mybox.testing.openCart
import ru.cynetro.mybox.testing.setRemoteConfig
import ru.cynetro.mybox.testing.waitForText
import ru.cynetro.mybox.testing.waitUntil
import ru.mybox.app.R

/**
 * The cart, reached from the dashboard's cart button by a signed-in user of a pickup point: its
 * lines as the backend's verify priced them, the point's minimum, a line removed, a quantity
 * raised, a recommendation added, and the cart cleared.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CartTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    @Test
    fun theCartShowsItsLinesAndChangesThemOnTheBackend() {
        val backend = driver.startBackend()
        // The remote config names the recommendation blocks the cart shows.
        val activity = driver.openCart("prd-kappa" to 1, "prd-margarita" to 1, atDashboard = {
            driver.setRemoteConfig("recommendations" to """{"productScreen":[],"cartScreen":["rec-cart-together"],"mainScreen":false}""")
        })

        assertTrue(driver.waitForText(activity, "Маргарита"))
        val texts = driver.screenTexts(activity)
        assertTrue("$texts", texts.containsAll(listOf("Каппа маки", "Маргарита", "Добавить к заказу", "Морс клюквенный")))
        assertEquals(listOf("prd-kappa" to 1, "prd-margarita" to 1), lines(backend.verifiedCarts.last()))

        // The Маргарита line goes (its delete area, where a swipe leads): 190 ₽ stay, under the point's 300 ₽.
        val rows = activity.findViewById<RecyclerView>(R.id.recyclerViewCartItems)
        rows.getChildAt(1).findViewById<View>(R.id.layoutDelete).performClick()
        assertTrue(driver.waitUntil { lines(backend.verifiedCarts.last()) == listOf("prd-kappa" to 1) })
        assertTrue(driver.waitForText(activity, "До минимальной суммы заказа не хватает 110 ₽"))
        assertTrue(driver.waitUntil { "Маргарита" !in driver.screenTexts(activity) })

        // A second Каппа маки through the row's button reaches the minimum.
        rows.getChildAt(0).findViewById<View>(R.id.state1).performClick()
        rows.getChildAt(0).findViewById<View>(R.id.buttonPlus).performClick()
        assertTrue(driver.waitUntil { lines(backend.verifiedCarts.last()) == listOf("prd-kappa" to 2) })
        assertTrue(driver.waitUntil { driver.screenTexts(activity).none { it.startsWith("До минимальной суммы") } })

        // A recommendation goes into the cart through its card's button; the cart is verified with it.
        val recommended = activity.findViewById<RecyclerView>(R.id.recyclerViewCartRecommendations1).getChildAt(0)
        recommended.findViewById<View>(R.id.state1).performClick()
        assertTrue(driver.waitUntil { lines(backend.verifiedCarts.last()).toSet() == setOf("prd-kappa" to 2, "prd-morse" to 1) })

        // Clearing asks first; then the empty cart says so.
        activity.findViewById<View>(R.id.buttonOrderClear).performClick()
        driver.idle()
        driver.clickText(activity, "Да")
        assertTrue(driver.waitForText(activity, "В корзине пока пусто"))
    }

    @Test
    fun aCartUnderTheMinimumOpensWithTheShortfallAndCheckoutOff() {
        val backend = driver.startBackend()
        // The service kit costs nothing: Каппа маки's 190 ₽ stay under the point's 300 ₽.
        val activity = driver.openCart("prd-kit" to 1, "prd-kappa" to 1)

        assertTrue(driver.screenTexts(activity).toString(), driver.waitForText(activity, "До минимальной суммы заказа не хватает 110 ₽"))
        assertTrue(driver.screenTexts(activity).contains("Каппа маки"))
        assertFalse(activity.findViewById<View>(R.id.buttonCheckout).findViewById<View>(R.id.button).isEnabled)
        assertTrue(backend.verifiedCarts.isNotEmpty())
    }

    private fun lines(cart: JsonObject) =
        cart.getAsJsonArray("items").map { it.asJsonObject.get("productId").asString to it.asJsonObject.get("quantity").asInt }
}
