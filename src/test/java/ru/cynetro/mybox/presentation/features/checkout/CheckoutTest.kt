package ru.cynetro.mybox.presentation.features.checkout

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.toCalendar
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import ru.cynetro.mybox.presentation.MainActivity
import ru.cynetro.mybox.presentation.features.dashboard.DashboardFragment
import ru.cynetro.mybox.presentation.features.datepicker.view.DatePickerAdapter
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
        driver.tapText(activity, "Перейти к оформлению")
        assertEquals(R.id.checkoutFragment, driver.waitForDestination(activity, R.id.checkoutFragment))
        assertTrue(driver.waitUntil { backend.verifiedCarts.size >= 2 })
        return activity
    }

    private fun sheetView(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)

    /** Scrolls one of the time picker's lists, as a swipe does, until the row that [matches] lies in its middle. */
    private fun pick(listId: Int, matches: (DatePickerAdapter.Item) -> Boolean) {
        val list = sheetView(listId) as RecyclerView
        // Robolectric runs the sheet's first frame, where the picker binds its lists' listeners, only once one is asked for.
        list.postOnAnimation {}
        driver.idle()
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { list.getChildAdapterPosition(it) >= 0 }
        val target = (list.adapter as DatePickerAdapter).items.indexOfFirst(matches)
        val targetCentre = (row.top + row.bottom) / 2 + (target - list.getChildAdapterPosition(row)) * row.height
        list.smoothScrollBy(0, targetCentre - list.height / 2)
        repeat(3) { driver.idle(500); driver.layoutDialog() }
    }

    @Test
    fun aCashPickupOrderAtAChosenTimeWithAReceiptIsCreatedAndOpened() {
        val backend = driver.startBackend()
        val activity = openCheckout(backend)

        // Online card payment comes first; the person picks cash in the payment sheet instead.
        assertTrue(driver.waitForText(activity, "Оплатить 490 ₽"))
        activity.findViewById<View>(R.id.buttonPaymentMethodEdit).performClick()
        driver.idle(1000)
        driver.layoutDialog()
        assertTrue("${driver.screenTexts(activity)}", driver.screenTexts(activity).containsAll(listOf("Картой онлайн", "Картой курьеру", "Наличными")))
        driver.tapText(activity, "Наличными")
        driver.idle(1000)
        assertTrue("${driver.screenTexts(activity)}", driver.waitForText(activity, "Оформить заказ на 490 ₽"))

        // Change from 1000 ₽, a comment, and a time chosen in the date picker.
        activity.findViewById<View>(R.id.chipCash1000).performClick()
        activity.findViewById<EditText>(R.id.editTextComment).setText("Без лука")
        activity.findViewById<View>(R.id.containerAtTime).performClick()
        driver.idle(1000)
        driver.layoutDialog()
        val at = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, 2)
            set(Calendar.HOUR_OF_DAY, 14); set(Calendar.MINUTE, 30); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        }
        pick(R.id.recyclerViewDates) { (it as DatePickerAdapter.Item.Day).date.toCalendar()[Calendar.DAY_OF_YEAR] == at[Calendar.DAY_OF_YEAR] }
        pick(R.id.recyclerViewHours) { (it as DatePickerAdapter.Item.Hour).hour == 14 }
        pick(R.id.recyclerViewMinutes) { (it as DatePickerAdapter.Item.Minute).minute == 30 }
        sheetView(R.id.buttonConfirm).performClick()
        driver.idle(1000)
        assertTrue("${driver.screenTexts(activity)}", driver.waitForText(activity, "Ко времени: "))

        // A receipt by e-mail: the person has none yet, so placing the order asks for it first.
        activity.findViewById<View>(R.id.switchCartReceiveReceipts).performClick()
        driver.tapText(activity, "Оформить заказ на 490 ₽")
        assertTrue(driver.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog().findViewById<View>(R.id.editTextEmail) != null })
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.editTextEmail).setText("ivan@example.ru")
        driver.idle()
        sheetView(R.id.buttonSave).performClick()

        // The e-mail is saved, the order is created and the app moves on to it.
        assertEquals(R.id.orderDetailsFragment, driver.waitForDestination(activity, R.id.orderDetailsFragment))
        val emails = backend.received("PATCH", "user").map { it.body }
        assertTrue("$emails", emails.any { it.get("email")?.asString == "ivan@example.ru" })
        val order = backend.placedOrders(AppDriver.PHONE).single()
        assertEquals("cash", order.get("paymentType").asString)
        assertEquals("pickup", order.get("deliveryType").asString)
        assertEquals("Без лука", order.get("comment").asString)
        assertEquals(1000, order.getAsJsonObject("change").get("value").asInt)
        assertEquals(at.time, SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(order.get("deliveryAt").asString))
        assertEquals(listOf("prd-phila"), order.getAsJsonArray("items").map { it.asJsonObject.getAsJsonObject("product").get("id").asString })
    }

    @Test
    fun aPlacedOrderEmptiesTheCartAndTheDashboardShowsTheOrderInstead() {
        val backend = driver.startBackend()
        val activity = openCheckout(backend)
        activity.findViewById<View>(R.id.buttonPaymentMethodEdit).performClick()
        driver.idle(1000)
        driver.layoutDialog()
        driver.tapText(activity, "Наличными")
        assertTrue(driver.waitForText(activity, "Оформить заказ на 490 ₽"))
        // A phone lays the dashboard's cards out before the cart's clearing (half a second) answers: the clock of
        // that wait is held until the cards show the ordered count.
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            driver.tapText(activity, "Оформить заказ на 490 ₽")
            assertEquals(R.id.orderDetailsFragment, driver.waitForDestination(activity, R.id.orderDetailsFragment))
            assertEquals(1, backend.placedOrders(AppDriver.PHONE).size)
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null)
        }
        val dashboard = driver.flowNavHost(activity)!!.childFragmentManager.fragments.first { it is DashboardFragment }.requireView()
        val list = dashboard.findViewById<RecyclerView>(R.id.recyclerViewDashboard)
        fun card(title: String = "Филадельфия") = list.children.first { driver.texts(it).contains(title) }.findViewById<ViewGroup>(R.id.buttonCart)
        assertTrue(driver.waitUntil { card().findViewById<View>(R.id.textViewTotalCount).isShown })
        clock.advanceTimeBy(1, TimeUnit.SECONDS)

        // Under the order's sheet the dashboard has no cart left: its button goes and the active order's bar shows.
        assertTrue(driver.waitUntil { dashboard.findViewById<View>(R.id.orderProgressMinimised).visibility == View.VISIBLE })
        assertTrue(driver.waitUntil { (dashboard as ViewGroup).children.first { it.id == R.id.buttonCart }.visibility != View.VISIBLE })
        assertTrue(driver.app.prefs.cartRequest!!.items.isNullOrEmpty())

        // The ordered product's card loses its count too: a tap on it while another card's tap is being added
        // puts one of each in the new cart (the other's change leaves the ordered card alone).
        assertTrue(driver.waitUntil { card().findViewById<View>(R.id.textViewTotalCount).visibility != View.VISIBLE })
        card("Каппа маки").findViewById<View>(R.id.state1).performClick()
        driver.idle(200)
        card().findViewById<View>(R.id.state1).performClick()
        assertTrue(driver.waitUntil { driver.app.prefs.cartRequest?.items?.associate { it.productId to it.quantity } == mapOf("prd-kappa" to 1, "prd-phila" to 1) })
    }
}
