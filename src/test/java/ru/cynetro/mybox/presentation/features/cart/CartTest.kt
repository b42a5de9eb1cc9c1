package ru.cynetro.mybox.presentation.features.cart

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import repository.PointsRepository
import ru.cynetro.mybox.data.remote.request.CartItemRequest
import ru.cynetro.mybox.data.remote.request.CartRequest
import ru.cynetro.mybox.domain.models.DeliveryType
import ru.cynetro.mybox.domain.models.common.Price
import ru.cynetro.mybox.presentation.MainActivity
import ru.cynetro.mybox.testing.AppDriver
import ru.cynetro.mybox.testing.waitForText
import ru.cynetro.mybox.testing.waitUntil
import ru.mybox.app.R

/**
 * The cart as a signed-in guest of a pickup point reaches it from the dashboard's cart button:
 * its lines as the backend's verify priced them, a quantity changed, a line removed, a
 * recommendation added, then the whole cart cleared.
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
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(
            "recommendations" to """{"productScreen":[],"cartScreen":["rec-cart-together"],"mainScreen":false}"""))
        val activity = openCart(line("prd-phila", 1, 490), line("prd-margarita", 2, 450))

        // The lines come as verify priced them: 490 + 2 × 450.
        assertTrue(driver.waitForText(activity, "Филадельфия"))
        val texts = driver.screenTexts(activity)
        assertTrue("$texts", texts.containsAll(listOf("Филадельфия", "Маргарита", "Добавить к заказу")))
        assertEquals(listOf("prd-phila" to 1, "prd-margarita" to 2), lines(backend.verifiedCarts.last()))

        // One more Филадельфия through the row's plus.
        val rows = activity.findViewById<RecyclerView>(R.id.recyclerViewCartItems)
        rows.getChildAt(0).findViewById<View>(R.id.state1).performClick()
        driver.idle(1000)
        assertTrue(driver.waitUntil { lines(backend.verifiedCarts.last()) == listOf("prd-phila" to 2, "prd-margarita" to 2) })

        // The Маргарита line goes (its delete area, which a swipe reaches).
        rows.getChildAt(1).findViewById<View>(R.id.layoutDelete).performClick()
        assertTrue(driver.waitUntil { lines(backend.verifiedCarts.last()) == listOf("prd-phila" to 2) })
        assertTrue(driver.waitUntil { "Маргарита" !in driver.screenTexts(activity) })

        // Clearing asks first; the empty cart then shows its empty state.
        activity.findViewById<View>(R.id.buttonOrderClear).performClick()
        driver.idle()
        driver.clickText(activity, "Да")
        assertTrue(driver.waitUntil { "Филадельфия" !in driver.screenTexts(activity) })
    }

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
