package ru.cynetro.mybox.presentation.features.special

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import ru.cynetro.mybox.testing.AppDriver
import ru.cynetro.mybox.testing.launchOnDashboard
import ru.cynetro.mybox.testing.layoutDialog
import ru.cynetro.mybox.testing.waitForText
import ru.cynetro.mybox.testing.waitUntil
import ru.mybox.app.R

/**
 * A special opened from the dashboard: its terms and products, a product put in the cart from the
 * special, and the cart reached from the special's footer.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SpecialScreenTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    @Test
    fun aSpecialShowsItsTermsAndProductsPutsOneInTheCartAndOpensTheCart() {
        val activity = driver.launchOnDashboard()
        assertTrue(driver.waitForText(activity, "Калифорния дешевле", 10_000))
        driver.tapText(activity, "Калифорния дешевле")
        assertEquals(R.id.specialFragment, driver.waitForDestination(activity, R.id.specialFragment))
        driver.layoutDialog()
        assertTrue(driver.waitForText(activity, "Участвуют в акции"))
        val texts = driver.screenTexts(activity)
        listOf("Калифорния дешевле", "Действует до 31.12.2099", "Калифорния за 350 ₽ вместо 420 ₽", "Пока действует акция", "Калифорния")
            .forEach { assertTrue("$it in $texts", texts.contains(it)) }

        // The product card's cart button puts one in the cart, kept on the phone until the cart
        // is opened; the card stays in the special's list and the footer shows the cart.
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        val list = sheet.findViewById<RecyclerView>(R.id.recyclerViewSpecialProducts)
        list.getChildAt(0).findViewById<View>(R.id.state1).performClick()
        val footerCart = sheet.findViewById<View>(R.id.buttonRoot)
        assertTrue(driver.waitUntil { driver.app.prefs.cartRequest?.items?.singleOrNull()?.productId == "prd-california" })
        assertTrue(driver.waitUntil { footerCart.isShown })
        assertEquals(1, driver.app.prefs.cartRequest!!.items!!.single().quantity)
        assertEquals(1, list.adapter!!.itemCount)

        // The footer's cart button leaves the dashboard flow for the cart, which has the backend
        // verify the special's product.
        footerCart.performClick()
        assertTrue(driver.waitUntil { driver.mainNavHost(activity)?.navController?.currentDestination?.id == R.id.cartFlowFragment })
        assertTrue(driver.waitUntil(10_000) { driver.stub!!.received("POST", "cart/verify").any { it.body.toString().contains("prd-california") } })
    }
}
