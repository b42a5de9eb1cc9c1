package ru.cynetro.mybox.presentation.features.orders

import android.view.View
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import ru.cynetro.mybox.data.remote.api.ApiService
import ru.cynetro.mybox.domain.models.OrderRateValue
import ru.cynetro.mybox.domain.models.PaymentStatus
import ru.cynetro.mybox.domain.models.PaymentType
import ru.cynetro.mybox.presentation.MainActivity
import ru.cynetro.mybox.testing.AppDriver
import ru.cynetro.mybox.testing.layoutDialog
import ru.cynetro.mybox.testing.placeOrder
import ru.cynetro.mybox.testing.waitForText
import ru.cynetro.mybox.testing.waitUntil
import ru.mybox.app.R

/**
 * The orders of a signed-in person, reached from the profile's "Мои заказы": the list, an order's
 * details and its rating.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrderScreensTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    private fun api() = driver.component().get(ApiService::class.java)

    private fun openOrders(): MainActivity {
        val activity = driver.launch()
        driver.waitForDestination(activity, R.id.onboardingFragment)
        driver.mainNavHost(activity)!!.navController.navigate(R.id.profileFlowFragment)
        driver.waitForDestination(activity, R.id.profileFragment)
        driver.tapText(activity, "Мои заказы")
        driver.waitUntil { driver.layoutDialog(); driver.screenTexts(activity).any { it.startsWith("Заказ № ") } }
        return activity
    }

    @Test
    fun theListShowsTheOrdersAndAnOrderOpensItsDetails() {
        driver.startBackend()
        driver.signIn()
        val orderId = driver.placeOrder()
        val number = api().getOrder(orderId).blockingGet().data!!.order.number!!
        val activity = openOrders()

        val list = driver.screenTexts(activity)
        assertTrue("$list", list.containsAll(listOf("Заказ № $number", "Самовывоз", "Принят")))
        driver.tapText(activity, "Заказ № $number")
        assertEquals(R.id.orderDetailsFragment, driver.waitForDestination(activity, R.id.orderDetailsFragment))
        driver.layoutDialog()
        assertTrue(driver.waitForText(activity, "Принят"))
        val details = driver.screenTexts(activity)
        val point = driver.seed().getAsJsonArray("points").map { it.asJsonObject }.first { it.get("id").asString == "pt-msk-1" }
        assertTrue("$details", details.containsAll(listOf("Заказ № $number", point.get("name").asString)))
    }

    @Test
    fun aClosedOrderIsRatedFromTheListWithAnOptionAndAComment() {
        val stub = driver.startBackend()
        driver.signIn()
        val orderId = driver.placeOrder()
        stub.setOrderStatus(orderId, "closed")
        val activity = openOrders()

        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonOrderItemLike).performClick()
        assertTrue(driver.waitUntil { driver.layoutDialog(); driver.screenTexts(activity).contains("Вкусно") })
        driver.tapText(activity, "Вкусно")
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.editTextRateOrderComment).setText("Очень вкусно")
        driver.tapText(activity, "Оценить")
        driver.waitUntil { api().getOrder(orderId).blockingGet().data!!.order.rate != null }

        val rate = api().getOrder(orderId).blockingGet().data!!.order.rate!!
        assertEquals(OrderRateValue.LIKE, rate.value)
        assertEquals(listOf("like-tasty"), rate.options!!.map { it.id })
        assertEquals("Очень вкусно", rate.comment)
        assertTrue(driver.waitForText(activity, "Спасибо за оценку"))
    }

    @Test
    fun anUnpaidOrderIsPaidFromItsDetailsWithTheSavedCardAndTheDeclineIsShown() {
        val stub = driver.startBackend()
        driver.signIn()
        stub.addSavedCard(AppDriver.PHONE, "4242")
        val orderId = driver.placeOrder(PaymentType.CARD_ONLINE)
        val number = api().getOrder(orderId).blockingGet().data!!.order.number!!
        val activity = openOrders()
        driver.tapText(activity, "Заказ № $number")
        driver.waitForDestination(activity, R.id.orderDetailsFragment)
        assertTrue(driver.waitUntil { driver.layoutDialog(); driver.screenTexts(activity).any { it.startsWith("Оплатить") } })

        driver.tapText(activity, "Оплатить")
        assertTrue(driver.waitUntil { api().getOrder(orderId).blockingGet().data!!.order.paymentStatus == PaymentStatus.ERROR })
        assertTrue(driver.waitForText(activity, "Платёж отклонён", 10_000))
    }
}
