package ru.cynetro.mybox.presentation.features.checkout

import android.view.View
import android.widget.EditText
import android.widget.ViewFlipper
import androidx.recyclerview.widget.RecyclerView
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
import ru.cynetro.mybox.testing.layoutDialog
import ru.cynetro.mybox.testing.openCart
import ru.cynetro.mybox.testing.setRemoteConfig
import ru.cynetro.mybox.testing.waitForText
import ru.cynetro.mybox.testing.waitUntil
import ru.mybox.app.R

/**
 * Paying at the checkout: the payment-method sheet with a saved card, the card removed there, then
 * cash chosen instead; the pay SDK's row chosen in the sheet; and an online payment with a new
 * card, which the payment service declines.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaymentMethodTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    private fun openCheckout(beforeLaunch: () -> Unit = {}, atDashboard: () -> Unit = {}): MainActivity {
        val activity = driver.openCart("prd-phila" to 1, beforeLaunch = beforeLaunch, atDashboard = atDashboard)
        assertTrue(driver.waitForText(activity, "Филадельфия"))
        driver.tapText(activity, "Перейти к оформлению")
        assertEquals(R.id.checkoutFragment, driver.waitForDestination(activity, R.id.checkoutFragment))
        return activity
    }

    private fun openSheet(activity: MainActivity): List<String> {
        activity.findViewById<View>(R.id.buttonPaymentMethodEdit).performClick()
        driver.idle(1000)
        driver.layoutDialog()
        return driver.screenTexts(activity)
    }

    @Test
    fun aSavedCardIsRemovedInTheSheetAndCashIsChosen() {
        val backend = driver.startBackend { seed ->
            // The point also takes Google Pay, which the wallet stand-in is not ready for.
            seed.getAsJsonArray("points").map { it.asJsonObject }.first { it.get("id").asString == "pt-msk-1" }
                .getAsJsonArray("paymentTypes").add("google_pay")
        }
        val activity = openCheckout(beforeLaunch = { backend.addSavedCard(AppDriver.PHONE, "4242") })

        // The saved card is chosen; the sheet offers a new card, card on receipt, cash and the card.
        assertTrue(driver.waitForText(activity, "4242"))
        val texts = openSheet(activity)
        assertTrue("$texts", texts.containsAll(listOf("Новой картой онлайн", "Картой курьеру", "Наличными")))
        val rows = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerViewPaymentMethods)
        assertEquals(4, rows.adapter!!.itemCount)
        assertTrue((0 until rows.childCount).none { rows.getChildAt(it).findViewById<View>(R.id.imageViewPaymentMethodGPay)?.isShown == true })

        // The card's remove button asks first; then the backend deletes it.
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .single { it.findViewById<View>(R.id.imageButtonPaymentMethodCardRemove) != null }
            .findViewById<View>(R.id.imageButtonPaymentMethodCardRemove).performClick()
        driver.idle()
        driver.clickText(activity, "Да")
        assertTrue(driver.waitUntil { backend.savedCardIds(AppDriver.PHONE).isEmpty() })
        assertEquals(1, backend.received("DELETE", "cards/*").size)

        // Without the card, online payment is plain again; cash is chosen in the sheet.
        assertTrue(driver.waitUntil { ShadowDialog.getLatestDialog()?.isShowing != true })
        assertTrue(driver.waitForText(activity, "Оплатить 490 ₽"))
        // The methods are loaded again after the removal; until then the edit button does nothing.
        assertTrue(driver.waitUntil {
            if (ShadowDialog.getLatestDialog()?.isShowing != true) openSheet(activity)
            driver.layoutDialog(); driver.screenTexts(activity).contains("Наличными")
        })
        driver.tapText(activity, "Наличными")
        assertTrue(driver.waitForText(activity, "Оформить заказ на 490 ₽"))
        assertFalse(driver.screenTexts(activity).contains("4242"))
    }

    @Test
    fun thePaySdkRowIsShownWithTheOthersAndChosen() {
        driver.startBackend { seed ->
            seed.getAsJsonArray("points").map { it.asJsonObject }.first { it.get("id").asString == "pt-msk-1" }
                .getAsJsonArray("paymentTypes").add("yandex_pay")
        }
        val activity = openCheckout(atDashboard = {
            driver.setRemoteConfig("availablePaymentTypes" to """["card_online","card","cash","yandex_pay"]""")
        })
        assertTrue(driver.waitForText(activity, "Оплатить 490 ₽"))
        openSheet(activity)

        // Each of the 4 rows takes room, the pay SDK's too, whose image stands in for its title.
        val rows = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerViewPaymentMethods)
        assertEquals(4, rows.adapter!!.itemCount)
        assertEquals(4, (0 until rows.childCount).count { rows.getChildAt(it).height > 0 })
        val payRow = (0 until rows.childCount).map { rows.getChildAt(it) }
            .single { it.findViewById<View>(R.id.imageViewPaymentMethodYPay).isShown }
        payRow.performClick()
        driver.idle(1000)

        // The checkout shows the pay SDK as the chosen method.
        assertEquals(3, activity.findViewById<ViewFlipper>(R.id.viewFlipperSelectedPaymentMethod).displayedChild)
    }

    @Test
    fun aNewCardsPaymentIsSentAndDeclined() {
        val backend = driver.startBackend()
        val activity = openCheckout()
        assertTrue(driver.waitForText(activity, "Оплатить 490 ₽"))
        driver.tapText(activity, "Оплатить 490 ₽")

        // The order is created; its details open the card form.
        assertTrue(driver.waitUntil(20_000) { driver.mainNavHost(activity)!!.navController.currentDestination?.id == R.id.paymentCardFragment })
        val order = backend.placedOrders(AppDriver.PHONE).single()
        assertEquals("card_online", order.get("paymentType").asString)
        driver.idle(1000)
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.editTextPaymentCardNumber).setText("4242424242424242")
        sheet.findViewById<EditText>(R.id.editTextPaymentCardExpireDate).setText("1299")
        sheet.findViewById<EditText>(R.id.editTextPaymentCardCode).setText("123")
        // The card is not to be saved this time.
        sheet.findViewById<View>(R.id.switchPaymentCardSave).performClick()
        driver.idle()
        button(sheet.findViewById(R.id.buttonPaymentCardPay)).performClick()

        // The payment reaches the backend with the card's cryptogram and is declined; the app says so.
        assertTrue(driver.waitUntil(10_000) { backend.received("POST", "payments").isNotEmpty() })
        val payment = backend.received("POST", "payments").single().body
        assertEquals(order.get("id").asString, payment.get("orderId").asString)
        assertFalse("$payment", payment.toString().contains("4242424242424242"))
        assertTrue("$payment", payment.get("cardCryptogramPacket").asString.isNotEmpty())
        assertFalse("$payment", payment.get("saveCard").asBoolean)
        assertTrue("${driver.screenTexts(activity)}", driver.waitForText(activity, "Платёж отклонён", 10_000))
    }

    /** The clickable button inside a progress button. */
    private fun button(view: View): View =
        if (view is android.widget.Button) view
        else (0 until (view as android.view.ViewGroup).childCount).map { view.getChildAt(it) }
            .firstNotNullOf { child -> runCatching { button(child) }.getOrNull() }
}
