/*
 * Builds a cart with two lines, one of them prd-kit, opens the kit's sheet through "Изменить",
 * chooses one extra item there and applies it. The stub records every cart verify. The test takes
 * the count of verifies before applying, waits for a new one and reduces the last to a set of
 * product lines, so applying has to send a verify that includes the new item.
 */
package ru.cynetro.mybox.presentation.features.servicekit

import android.view.View
import com.google.gson.JsonObject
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
 * The service kit of a cart line: "Изменить" on the kit's line opens it; extra items chosen there
 * and applied join the cart, and the cart's verify sends them to the backend.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ServiceKitScreenTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    /**
     * Reduces a verified cart to a set of productId and quantity pairs, so the order of lines in
     * the request does not matter.
     */
    private fun lines(cart: JsonObject) =
        cart.getAsJsonArray("items").map { it.asJsonObject }.map { it.get("productId").asString to it.get("quantity").asInt }.toSet()

    @Test
    fun extraItemsChosenInTheKitJoinTheCart() {
        driver.startBackend()
        val activity = driver.openCart("prd-phila" to 1, "prd-kit" to 1)
        assertTrue(driver.screenTexts(activity).toString(), driver.waitForText(activity, "Набор приборов"))
        driver.tapText(activity, "Изменить")
        assertTrue(driver.waitForText(activity, "Дополнительно к набору"))
        driver.layoutDialog()
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(driver.screenTexts(activity).toString(), driver.screenTexts(activity).containsAll(listOf("Имбирь", "Палочки")))
        val apply = sheet.findViewById<View>(R.id.buttonAdd)
        // Apply starts disabled while nothing is chosen.
        assertFalse(apply.isEnabled)

        // last() picks the final view with that text; tapping state1 of its row's cart button is
        // how the test chooses one.
        val sticks = ArrayList<View>().apply { sheet.findViewsWithText(this, "Палочки", View.FIND_VIEWS_WITH_TEXT) }.last()
        (sticks.parent as View).findViewById<View>(R.id.cartButton).findViewById<View>(R.id.state1).performClick()
        assertTrue(driver.waitUntil { apply.isEnabled })
        // The count is taken before applying, so the wait only passes on a verify sent after the
        // tap.
        val before = driver.stub!!.verifiedCarts.size
        apply.performClick()
        assertTrue(driver.waitUntil { driver.stub!!.verifiedCarts.size > before })
        // The extra item arrives as its own line with quantity 1, and the two original lines are
        // unchanged.
        assertEquals(setOf("prd-phila" to 1, "prd-kit" to 1, "prd-sticks" to 1), lines(driver.stub!!.verifiedCarts.last()))
        assertTrue(driver.waitForText(activity, "Палочки"))
    }
}
