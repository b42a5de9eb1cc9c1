/*
 * One test follows an active order from the dashboard into its details and checks the lines,
 * address, payment, amount and gift. The order's status is changed in the stub, and the activity
 * is paused, stopped, started and resumed; the details must then show the new status. Opening
 * support and going back must leave the details dialog, whose gift view opens a web page with the
 * seed's gift link. The activity is built with Robolectric's controller rather than driver.launch,
 * because the test drives the lifecycle itself.
 */
package ru.cynetro.mybox.presentation.features.orders

import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import com.google.gson.JsonNull
import repository.PointsRepository
import ru.cynetro.mybox.domain.usecases.SetAddressUseCase
import ru.cynetro.mybox.presentation.MainActivity
import ru.cynetro.mybox.testing.AppDriver
import ru.cynetro.mybox.testing.layoutDialog
import ru.cynetro.mybox.testing.placeOrder
import ru.cynetro.mybox.testing.waitUntil
import ru.mybox.app.R

/**
 * An active order's details from the dashboard's active-order bar: its lines, address, amounts and
 * gift, the status the backend moves on, support from the order and the gift's page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrderDetailsTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    @Test
    fun anActiveOrderShowsItsLinesAmountsAndGiftAndFollowsTheBackendsStatus() {
        // The seed's "banner" is set to JSON null before the stub starts.
        val stub = driver.startBackend { it.add("banner", JsonNull.INSTANCE) }
        driver.signIn()
        val orderId = driver.placeOrder()
        // A returning person whose pickup point is chosen lands on the dashboard.
        driver.app.prefs.isFirstStart = false
        val graph = driver.component()
        val point = graph.get(PointsRepository::class.java).getPoint("pt-msk-1").blockingGet()
        // The pickup point is fetched through PointsRepository and saved with SetAddressUseCase.
        // The returned user goes into prefs before the activity is built, so the start finds a
        // chosen point.
        driver.app.prefs.user = graph.get(SetAddressUseCase::class.java).setPickupPoint(point).blockingGet()
        ShadowChoreographer.setPaused(true)
        // setup() takes the activity to resumed. The controller is kept so it can be paused and
        // resumed later.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        driver.waitForDestination(activity, R.id.dashboardFragment)
        val progress = activity.findViewById<View>(R.id.orderProgressMinimised)
        assertTrue(driver.waitUntil { progress.visibility == View.VISIBLE })
        progress.performClick()
        assertEquals(R.id.orderDetailsFragment, driver.waitForDestination(activity, R.id.orderDetailsFragment))

        // layoutDialog runs on every poll, since the details are in a dialog whose rows have to be
        // laid out before their texts can be read.
        assertTrue(driver.waitUntil { driver.layoutDialog(); driver.screenTexts(activity).contains("Филадельфия") })
        val details = driver.screenTexts(activity)
        // The amount is checked with contains, so any text holding "490" passes, whatever
        // surrounds it.
        assertTrue("$details", details.containsAll(listOf("Принят", "На Тверской", "Наличными", "Написать в поддержку")) && details.any { it.contains("490") })
        assertTrue(driver.waitUntil { ShadowDialog.getLatestDialog().findViewById<View>(R.id.viewOrderGift).visibility == View.VISIBLE })
        // The gift has to have been fetched from the stub's "orders/gift".
        assertTrue(stub.received("GET", "orders/gift").isNotEmpty())

        // The restaurant moves the order on; the person leaves the app and comes back to it.
        stub.setOrderStatus(orderId, "prepared")
        // Stopping and starting again stands for leaving the app and coming back. The status must
        // refresh within 10 seconds of the return.
        controller.pause().stop()
        driver.idle()
        controller.start().resume()
        assertTrue("${driver.screenTexts(activity)}", driver.waitUntil(10_000) { driver.layoutDialog(); driver.screenTexts(activity).contains("Готов") })

        val main = driver.mainNavHost(activity)!!.navController
        driver.tapText(activity, "Написать в поддержку")
        assertTrue(driver.waitUntil { main.currentDestination?.id == R.id.supportFragment })
        main.popBackStack()
        driver.idle()
        // After popping back from support, the details dialog is found again as the last shown
        // dialog that has viewOrderGift. last throws if there is none.
        val details2 = ShadowDialog.getShownDialogs().last { it.findViewById<View>(R.id.viewOrderGift) != null }
        details2.findViewById<View>(R.id.viewOrderGift).performClick()
        assertTrue(driver.waitUntil { main.currentDestination?.id == R.id.webViewFragment })
        // The web page's "url" argument must equal the gift link in the backend's seed.
        assertEquals(driver.seed().getAsJsonObject("gift").get("link").asString, main.currentBackStackEntry!!.arguments!!.getString("url"))
    }
}
