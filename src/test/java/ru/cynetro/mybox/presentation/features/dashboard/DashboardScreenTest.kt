package ru.cynetro.mybox.presentation.features.dashboard

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.cynetro.mybox.presentation.MainActivity
import ru.cynetro.mybox.testing.AppDriver
import ru.cynetro.mybox.testing.launchOnDashboard
import ru.cynetro.mybox.testing.placeOrder
import ru.cynetro.mybox.testing.waitUntil
import ru.mybox.app.R

/**
 * The dashboard as a returning user with a chosen pickup point sees it: the menu feed, the
 * category strip, the title, the active order and the cart, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DashboardScreenTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    private fun dashboardView(activity: MainActivity): View =
        driver.flowNavHost(activity)!!.childFragmentManager.primaryNavigationFragment!!.requireView()

    /** The feed's row that shows [title]. */
    private fun row(activity: MainActivity, title: String): View {
        val list = dashboardView(activity).findViewById<RecyclerView>(R.id.recyclerViewDashboard)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { driver.texts(it).contains(title) }
    }

    private fun textOf(view: View): String = driver.texts(view).joinToString(" ")

    @Test
    fun theFeedShowsThePointsMenuAndTheStripScrollsToACategory() {
        val activity = driver.launchOnDashboard()
        val screen = dashboardView(activity)
        val texts = driver.texts(screen)
        // The point's name is the title; the special and the first category's products lead the feed.
        assertTrue(texts.toString(), texts.containsAll(listOf("На Тверской", "Калифорния дешевле", "Роллы", "Филадельфия", "490 ₽")))
        assertEquals("pt-msk-1", driver.stub!!.received("GET", "menu").last().query["pointId"])

        // The strip lists every category; a tap on one scrolls the feed to its header.
        val strip = screen.findViewById<View>(R.id.viewCategoryFilter)
        assertEquals(listOf("Роллы", "Пицца", "Вок", "Напитки", "Приборы"), driver.texts(strip))
        val drinks = ArrayList<View>().apply { strip.findViewsWithText(this, "Напитки", View.FIND_VIEWS_WITH_TEXT) }.first { it.isShown }
        (drinks.parent as View).performClick()
        driver.idle()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerViewDashboard)
        val header = (list.adapter as DashboardAdapter).getCategoryPosition("cat-drinks")
        val layout = list.layoutManager as androidx.recyclerview.widget.LinearLayoutManager
        // The header comes up to the top of the feed, its products under it.
        assertTrue(driver.waitUntil { layout.findFirstVisibleItemPosition() in header - 1..header })
        assertTrue(driver.texts(list).toString(), driver.texts(list).contains("Морс клюквенный"))
        val chip = ArrayList<View>().apply { strip.findViewsWithText(this, "Напитки", View.FIND_VIEWS_WITH_TEXT) }.first { it.isShown }
        println("DEBUG first=${layout.findFirstVisibleItemPosition()} header=$header selected=${chip.isSelected}")
        assertTrue(chip.isSelected)
    }

    @Test
    fun anActiveOrderShowsItsProgressOnTheDashboard() {
        driver.startBackend { it.add("banner", com.google.gson.JsonNull.INSTANCE) }
        driver.signIn()
        val orderId = driver.placeOrder()
        val activity = driver.launchOnDashboard()
        val progress = dashboardView(activity).findViewById<View>(R.id.orderProgressMinimised)
        assertTrue(driver.waitUntil { progress.visibility == View.VISIBLE })
        println("progress: ${textOf(progress)} order $orderId")
        assertTrue(driver.stub!!.received("GET", "orders/active").isNotEmpty())
        assertTrue(progress.isShown)
    }

    @Test
    fun aProductCardAddsAndRemovesItAndTheCartButtonShowsTheVerifiedTotal() {
        val activity = driver.launchOnDashboard()
        val cartButton = dashboardView(activity).findViewById<View>(R.id.buttonCart)
        assertTrue(cartButton.visibility != View.VISIBLE)

        row(activity, "Филадельфия").findViewById<ViewGroup>(R.id.buttonCart).findViewById<View>(R.id.state1).performClick()
        assertTrue(driver.waitUntil { cartButton.visibility == View.VISIBLE && textOf(cartButton).contains("490 ₽") })
        println("button: ${textOf(cartButton)}")
        // The cart is kept on the phone until it is opened; it holds one Philadelphia.
        val item = driver.app.prefs.cartRequest!!.items!!.single()
        assertEquals("prd-phila", item.productId)
        assertEquals(1, item.quantity)

        // A second tap opens the count; minus takes the product out and the cart button goes.
        val card = row(activity, "Филадельфия").findViewById<ViewGroup>(R.id.buttonCart)
        card.findViewById<View>(R.id.state1).performClick()
        card.findViewById<View>(R.id.buttonMinus).performClick()
        assertTrue(driver.waitUntil { cartButton.visibility != View.VISIBLE })
    }
}
