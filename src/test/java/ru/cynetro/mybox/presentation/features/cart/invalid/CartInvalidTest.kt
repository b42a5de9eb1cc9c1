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
import ru.cynetro.mybox.testing.AppDriver
import ru.cynetro.mybox.testing.layoutDialog
import ru.cynetro.mybox.testing.openCart
import ru.cynetro.mybox.testing.waitForText
import ru.cynetro.mybox.testing.waitUntil
import ru.mybox.app.R

/**
 * A line of the cart goes off the menu while the person is away: on their return the cart's verify
 * finds it and the unavailable-items sheet lists it with its two actions; "Отмена" closes the sheet
 * and keeps the line. Checking out finds it again, and "Удалить все" takes it out of the cart.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CartInvalidTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    @Test
    fun unavailableLinesAreListedCancelKeepsThemAndRemoveAllTakesThemOut() {
        val backend = driver.startBackend()
        val activity = driver.openCart("prd-phila" to 1, "prd-margarita" to 2)
        assertTrue(driver.waitForText(activity, "Маргарита"))

        // The restaurant takes Маргарита off the menu; the person comes back to the cart.
        backend.updateProduct("prd-margarita", active = false)
        activity.onBackPressedDispatcher.onBackPressed()
        driver.waitForDestination(activity, R.id.dashboardFragment)
        tapCartButton(activity)

        assertTrue(driver.waitForText(activity, "Изменилось наличие некоторых товаров в корзине"))
        driver.layoutDialog()
        assertTrue("${sheetTexts()}", sheetTexts().containsAll(listOf("Товары недоступны", "Маргарита", "Отмена", "Удалить все")))
        assertFalse("${sheetTexts()}", "Филадельфия" in sheetTexts())

        // Cancel keeps the line in the cart.
        driver.clickText(activity, "Отмена")
        assertTrue(driver.waitUntil { ShadowDialog.getLatestDialog()?.isShowing != true })
        assertEquals(listOf("prd-phila" to 1, "prd-margarita" to 2), lines(backend.verifiedCarts.last()))

        // Checking out finds it again; this time every unavailable line goes.
        driver.tapText(activity, "Перейти к оформлению")
        assertTrue(driver.waitForText(activity, "Товары недоступны"))
        driver.layoutDialog()
        driver.clickText(activity, "Удалить все")
        assertTrue(driver.waitUntil { lines(backend.verifiedCarts.last()) == listOf("prd-phila" to 1) })
        assertTrue(driver.waitUntil { ShadowDialog.getLatestDialog()?.isShowing != true })
        assertTrue(driver.waitUntil { "Маргарита" !in driver.screenTexts(activity) })
        assertTrue("Филадельфия" in driver.screenTexts(activity))
    }

    /** Taps the dashboard's own cart button (the product rows' buttons share its id). */
    private fun tapCartButton(activity: android.app.Activity) {
        fun cartButtons(view: View): List<View> = when {
            view is androidx.recyclerview.widget.RecyclerView -> emptyList()
            view.id == R.id.buttonCart -> listOf(view)
            view is android.view.ViewGroup -> (0 until view.childCount).flatMap { cartButtons(view.getChildAt(it)) }
            else -> emptyList()
        }
        cartButtons(activity.window.decorView).single().findViewById<View>(R.id.buttonRoot).performClick()
        driver.waitForDestination(activity as ru.cynetro.mybox.presentation.MainActivity, R.id.cartFragment)
    }

    private fun sheetTexts(): List<String> =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { driver.texts(it) }.orEmpty()

    private fun lines(cart: com.google.gson.JsonObject) =
        cart.getAsJsonArray("items").map { it.asJsonObject.get("productId").asString to it.asJsonObject.get("quantity").asInt }
}
