package ru.cynetro.mybox.presentation.features.cart

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import ru.cynetro.mybox.presentation.MainActivity
import ru.cynetro.mybox.testing.AppDriver
import ru.cynetro.mybox.testing.holdBackend
import ru.cynetro.mybox.testing.layoutDialog
import ru.cynetro.mybox.testing.openCart
import ru.cynetro.mybox.testing.waitForText
import ru.cynetro.mybox.testing.waitUntil
import ru.mybox.app.R

/**
 * A promo code on the way from the cart to the order: the checkout's promo row opens the promo
 * sheet, where a code the backend refuses shows its reason, an accepted one can be removed again,
 * and once applied its discount shows back in the cart.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PromoCodeFromCartTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    @Test
    fun aCodeIsRefusedThenAppliedAndItsDiscountShowsInTheCart() {
        val backend = driver.startBackend()
        val activity = driver.openCart("prd-phila" to 2)
        assertTrue(driver.waitForText(activity, "Филадельфия"))
        driver.tapText(activity, "Перейти к оформлению")
        assertEquals(R.id.checkoutFragment, driver.waitForDestination(activity, R.id.checkoutFragment))

        driver.tapText(activity, "Ввести промокод")
        driver.idle(1000)
        driver.layoutDialog()
        // Idle, the apply button shows its label alone, without the loader.
        assertFalse(dialogView(R.id.loaderButton).isShown)

        // An expired code: the backend says why. While its answer is on the way, the loader shows on the sheet's white.
        val release = driver.holdBackend()
        try {
            apply(activity, "SUMMER")
            driver.layoutDialog()
            assertTrue(dialogView(R.id.loaderButton).isShown)
            assertTrue(drawsOnWhite(dialogView(R.id.buttonPromoCodeApply)))
        } finally {
            release.countDown()
        }
        assertTrue(driver.waitForText(activity, "Срок действия промокода истёк"))

        // Another try: 10% off 980 ₽. Removed on the sheet, the cart is priced without it again.
        dialogView(R.id.imageButtonPromoCodeErrorRemove).performClick()
        driver.idle()
        apply(activity, "SALE10")
        assertTrue(driver.waitForText(activity, "Скидка 10% на заказ от 500 ₽"))
        dialogView(R.id.imageButtonPromoCodeRemove).performClick()
        assertTrue(driver.waitUntil { backend.verifiedCarts.last().getAsJsonArray("promocodes")?.size() ?: 0 == 0 })
        assertTrue(driver.waitUntil { dialogView(R.id.content_promocode_enter).isShown })

        apply(activity, "SALE10")
        assertTrue(driver.waitForText(activity, "Скидка 10% на заказ от 500 ₽"))
        assertEquals(listOf("SUMMER", "SALE10", "SALE10"), backend.received("POST", "cart/promocode").map { it.body.get("promocode").asString })
        driver.clickText(activity, "Готово")

        // Back in the cart (the system back leaves the checkout, not the cart's flow) the code and its discount show.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(R.id.cartFragment, driver.waitForDestination(activity, R.id.cartFragment))
        assertTrue(driver.waitForText(activity, "Промокод SALE10"))
        assertTrue(driver.screenTexts(activity).toString(), driver.screenTexts(activity).any { it.contains("882") })
    }

    private fun dialogView(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)

    /** Whether [view], drawn on white, leaves any pixel that isn't white. */
    private fun drawsOnWhite(view: View): Boolean {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        view.draw(Canvas(bitmap))
        return (0 until bitmap.width).any { x -> (0 until bitmap.height).any { y -> bitmap.getPixel(x, y) != Color.WHITE } }
    }

    private fun apply(activity: MainActivity, code: String) {
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.content_promocode_enter).setText(code)
        driver.idle()
        driver.clickText(activity, "Применить")
    }
}
