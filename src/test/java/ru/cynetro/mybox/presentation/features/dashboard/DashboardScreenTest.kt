package ru.cynetro.mybox.presentation.features.dashboard

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.cynetro.mybox.presentation.MainActivity
import ru.cynetro.mybox.testing.AppDriver
import ru.cynetro.mybox.testing.launchOnDashboard
import ru.cynetro.mybox.testing.layoutDialog
import ru.cynetro.mybox.testing.placeOrder
import ru.cynetro.mybox.testing.waitForText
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

        // The strip lists every category; a tap on one below the fold scrolls the feed down to it,
        // and the strip then marks the category the feed's top row belongs to.
        val strip = screen.findViewById<View>(R.id.viewCategoryFilter)
        assertEquals(listOf("Роллы", "Пицца", "Вок", "Напитки", "Приборы"), driver.texts(strip))
        val list = screen.findViewById<RecyclerView>(R.id.recyclerViewDashboard)
        val adapter = list.adapter as DashboardAdapter
        val layout = list.layoutManager as LinearLayoutManager
        val header = adapter.getCategoryPosition("cat-service")
        assertTrue(layout.findLastVisibleItemPosition() < header)
        (chip(strip, "Приборы").parent as View).performClick()
        assertTrue(driver.waitUntil { layout.findFirstVisibleItemPosition() > 0 && layout.findLastVisibleItemPosition() >= header && list.scrollState == RecyclerView.SCROLL_STATE_IDLE })
        driver.idle(1000)
        val top = adapter.getCategory(layout.findFirstVisibleItemPosition())!!.title
        assertTrue(top, chip(strip, top).isSelected)
        listOf("Роллы", "Пицца", "Вок", "Напитки", "Приборы").filter { it != top }.forEach { assertFalse(it, chip(strip, it).isSelected) }

    }

    @Test
    fun theSpecialsMaskLoopsWhileItsImageCantLoadAndTheDashboardDraws() {
        val activity = driver.launchOnDashboard()
        // The seed's special has its image on a host that can't be reached: its card shows the
        // mask's animation instead, which starts again each time it ends.
        val mask = dashboardView(activity).findViewById<ImageView>(R.id.imageViewMask)
        assertTrue(driver.waitUntil(20_000) { mask.drawable is AnimatedVectorDrawableCompat })
        val animation = mask.drawable as AnimatedVectorDrawableCompat
        var ends = 0
        animation.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable?) { ends++ }
        })
        // Laid out and drawn on the software canvas, the animation runs on the main thread.
        driver.idle()
        driver.printScreen(activity, "dashboard")
        repeat(8) { driver.idle(500) }
        assertTrue(ends >= 1)
        assertTrue(animation.isRunning)
    }

    /** The text of the strip's chip that shows [title] (the chip is its parent). */
    private fun chip(strip: View, title: String): View =
        ArrayList<View>().apply { strip.findViewsWithText(this, title, View.FIND_VIEWS_WITH_TEXT) }.first { it.isShown }

    @Test
    fun anActiveOrderShowsItsProgressOnTheDashboard() {
        driver.startBackend { it.add("banner", com.google.gson.JsonNull.INSTANCE) }
        driver.signIn()
        driver.placeOrder()
        val activity = driver.launchOnDashboard()
        val progress = dashboardView(activity).findViewById<View>(R.id.orderProgressMinimised)
        assertTrue(driver.waitUntil { progress.visibility == View.VISIBLE })
        assertTrue(driver.stub!!.received("GET", "orders/active").isNotEmpty())
        assertTrue(progress.isShown)
    }

    @Test
    fun aProductCardAddsAndRemovesItAndTheCartButtonShowsTheVerifiedTotal() {
        val activity = driver.launchOnDashboard()
        // The dashboard's own cart button (the feed's product cards' buttons share its id).
        val cartButton = (dashboardView(activity) as ViewGroup).children.first { it.id == R.id.buttonCart }
        assertTrue(cartButton.visibility != View.VISIBLE)

        row(activity, "Филадельфия").findViewById<ViewGroup>(R.id.buttonCart).findViewById<View>(R.id.state1).performClick()
        assertTrue(driver.waitUntil { cartButton.visibility == View.VISIBLE && textOf(cartButton).contains("490 ₽") })
        // The cart is kept on the phone until it is opened; it holds one Philadelphia.
        val item = driver.app.prefs.cartRequest!!.items!!.single()
        assertEquals("prd-phila", item.productId)
        assertEquals(1, item.quantity)

        // The count closes after a pause (the card rebinds as the cart answers); a second tap opens
        // it, minus takes the product out and the cart button goes.
        val card = row(activity, "Филадельфия").findViewById<ViewGroup>(R.id.buttonCart)
        assertTrue(driver.waitUntil { card.findViewById<View>(R.id.state1).isShown })
        card.findViewById<View>(R.id.state1).performClick()
        card.findViewById<View>(R.id.buttonMinus).performClick()
        assertTrue(driver.waitUntil { cartButton.visibility != View.VISIBLE })
    }

    @Test
    fun aProductCardOpensTheProductsDetailsFromTheBackend() {
        val activity = driver.launchOnDashboard()
        row(activity, "Маргарита").performClick()
        assertTrue(driver.waitForText(activity, "240 ккал"))
        driver.layoutDialog()
        val texts = driver.screenTexts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Маргарита", "Томатный соус, моцарелла, томаты, базилик", "240 ккал")))
        assertEquals("pt-msk-1", driver.stub!!.received("GET", "products/prd-margarita").single().query["pointId"])
    }

    @Test
    fun aDeepLinkToAProductOpensItOverTheDashboard() {
        val activity = driver.launchOnDashboard(deepLink = "mybox:///products/prd-phila")
        assertTrue(driver.screenTexts(activity).toString(), driver.waitForText(activity, "210 ккал"))
        assertTrue(driver.screenTexts(activity).contains("Лосось, сливочный сыр, огурец, рис, нори"))
        assertEquals(1, driver.stub!!.received("GET", "products/prd-phila").size)
    }
}
