package ru.cynetro.mybox.presentation.features.dashboard

import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import ru.cynetro.mybox.presentation.MainActivity
import ru.cynetro.mybox.testing.AppDriver
import ru.cynetro.mybox.testing.launchOnDashboard
import ru.cynetro.mybox.testing.placeOrder
import ru.cynetro.mybox.testing.waitForText
import ru.cynetro.mybox.testing.waitUntil
import ru.mybox.app.R

/**
 * The links into the menu that the dashboard handles, each opening the app anew as a tap on the
 * link outside the app would: a catalog category, a special, the cart, the favourites and the
 * active order.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DashboardDeepLinksTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    /** Starts the app anew with [link] and answers it once its flow shows [destination]. */
    private fun open(link: String, destination: Int): MainActivity {
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        val reached = driver.waitForDestination(activity, destination)
        assertEquals("$link: ${reached?.let { driver.app.resources.getResourceName(it) }}", destination, reached)
        return activity
    }

    @Test
    fun theDashboardsLinksOpenTheirScreens() {
        driver.startBackend { it.add("banner", com.google.gson.JsonNull.INSTANCE) }
        driver.signIn()
        val orderId = driver.placeOrder()

        // A category: the feed scrolls down to it.
        var activity = driver.launchOnDashboard(deepLink = "mybox:///catalog/cat-service")
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewDashboard)
        val header = (list.adapter as DashboardAdapter).getCategoryPosition("cat-service")
        val layout = list.layoutManager as LinearLayoutManager
        assertTrue("$header ${layout.findFirstVisibleItemPosition()} ${layout.findLastVisibleItemPosition()} ${list.adapter!!.itemCount} ${driver.stub!!.received("GET", "menu").size}",
            driver.waitUntil { header <= layout.findLastVisibleItemPosition() && list.scrollState == RecyclerView.SCROLL_STATE_IDLE })
        activity.finish()

        // A special opens over the dashboard.
        activity = open("mybox:///actions/sp-california", R.id.specialFragment)
        assertTrue(driver.waitForText(activity, "Калифорния за 350 ₽ вместо 420 ₽"))
        activity.finish()

        // The cart and the favourites are flows of their own.
        open("mybox:///cart", R.id.cartFragment).finish()
        open("mybox:///favorites", R.id.favoritesFragment).finish()

        // The active order's details.
        activity = open("mybox:///order", R.id.orderDetailsFragment)
        assertEquals(orderId, driver.flowNavHost(activity)!!.navController.currentBackStackEntry!!.arguments!!.getString("orderId"))
    }
}
