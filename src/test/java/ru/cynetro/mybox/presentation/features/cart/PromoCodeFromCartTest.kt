package ru.cynetro.mybox.presentation.features.cart

import android.widget.EditText
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import repository.UserRepository
import ru.cynetro.mybox.domain.models.Gender
import ru.cynetro.mybox.domain.models.UserUpdateRequest
import ru.cynetro.mybox.domain.models.common.DateOnly
import ru.cynetro.mybox.testing.AppDriver
import ru.cynetro.mybox.testing.layoutDialog
import ru.cynetro.mybox.testing.openCart
import ru.cynetro.mybox.testing.waitForText
import ru.cynetro.mybox.testing.waitUntil
import ru.mybox.app.R

/**
 * A promo code entered from the cart's promo row (a member of the loyalty programme sees it): one
 * the backend refuses shows its reason, one it accepts takes its discount off the cart, and
 * removing it prices the cart without it again.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PromoCodeFromCartTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    @Test
    fun aCodeIsCheckedAppliedToTheCartAndRemoved() {
        val backend = driver.startBackend()
        val activity = driver.openCart("prd-phila" to 2) {
            val birthday = DateOnly(Calendar.getInstance().apply { set(1990, Calendar.MAY, 20) }.time)
            driver.app.prefs.user = driver.component().get(UserRepository::class.java)
                .updateUser(UserUpdateRequest(name = "Анна", email = "anna@example.com", gender = Gender.values().first(), birthday = birthday))
                .blockingGet()
        }

        assertTrue(driver.waitForText(activity, "Ввести промокод"))
        driver.tapText(activity, "Ввести промокод")
        driver.idle(1000)
        driver.layoutDialog()

        // An expired code: the backend says why.
        enter("SUMMER")
        driver.clickText(activity, "Применить")
        assertTrue(driver.waitForText(activity, "Срок действия промокода истёк"))

        // Another try with a code that applies: 10% of 980 ₽.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.imageButtonPromoCodeErrorRemove).performClick()
        driver.idle()
        enter("SALE10")
        driver.clickText(activity, "Применить")
        assertTrue(driver.waitForText(activity, "Скидка 10% на заказ от 500 ₽"))
        assertEquals(listOf("SUMMER", "SALE10"), backend.received("POST", "cart/promocode").map { it.body.get("promocode").asString })
        driver.clickText(activity, "Готово")
        assertTrue(driver.waitForText(activity, "Промокод SALE10"))
        assertTrue(driver.waitForText(activity, "98 ₽"))

        // Removed from its sheet: the cart is verified without it.
        driver.tapText(activity, "Промокод SALE10")
        driver.idle(1000)
        driver.layoutDialog()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.imageButtonPromoCodeRemove).performClick()
        assertTrue(driver.waitUntil { backend.verifiedCarts.last().getAsJsonArray("promocodes")?.size() ?: 0 == 0 })
        assertTrue(driver.waitForText(activity, "Ввести промокод"))
    }

    private fun enter(code: String) {
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.content_promocode_enter).setText(code)
        driver.idle()
    }
}
