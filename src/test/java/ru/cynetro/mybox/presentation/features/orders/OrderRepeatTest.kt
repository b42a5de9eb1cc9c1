/*
 * Places an order and closes it on the backend, then opens the cart with two units of another
 * product in it. From there it goes through the profile to the order list and repeats the order.
 * The test checks that a confirmation question appears before any repeat request reaches the
 * backend. After "Да", it checks that the app lands on the cart, that the backend got exactly one
 * repeat for this order, and that the saved cart holds only the order's product.
 */
package ru.cynetro.mybox.presentation.features.orders

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.cynetro.mybox.testing.AppDriver
import ru.cynetro.mybox.testing.layoutDialog
import ru.cynetro.mybox.testing.openCart
import ru.cynetro.mybox.testing.placeOrder
import ru.cynetro.mybox.testing.waitForText
import ru.cynetro.mybox.testing.waitUntil
import ru.mybox.app.R

/** Repeating a finished order from the profile's "Мои заказы" while the cart holds something else. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrderRepeatTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    @Test
    fun repeatingWithAFullCartAsksFirstThenTheCartHoldsTheOrdersLines() {
        val stub = driver.startBackend()
        var orderId = ""
        // beforeLaunch runs before the activity opens, so the order already exists and is closed
        // when the list loads. The var carries its id out of the lambda.
        val activity = driver.openCart("prd-california" to 2, beforeLaunch = {
            orderId = driver.placeOrder()
            stub.setOrderStatus(orderId, "closed")
        })
        driver.mainNavHost(activity)!!.navController.navigate(R.id.profileFlowFragment)
        driver.waitForDestination(activity, R.id.profileFragment)
        driver.tapText(activity, "Мои заказы")
        assertTrue(driver.waitUntil { driver.layoutDialog(); driver.screenTexts(activity).contains("Повторить заказ") })

        driver.tapText(activity, "Повторить заказ")
        assertTrue(driver.waitForText(activity, "Повторить заказ?"))
        // The "*" pattern matches any order id, so this checks that no repeat request was sent
        // before the answer.
        assertTrue(stub.received("POST", "orders/*/repeat").isEmpty())
        driver.clickText(activity, "Да")

        assertEquals(R.id.cartFragment, driver.waitForDestination(activity, R.id.cartFragment))
        assertEquals(1, stub.received("POST", "orders/$orderId/repeat").size)
        assertTrue("${driver.screenTexts(activity)}", driver.waitForText(activity, "Филадельфия", 15_000))
        // The cart holds prd-phila alone, so the two prd-california units were replaced rather
        // than added to.
        assertEquals(listOf("prd-phila"), driver.app.prefs.cart!!.items.map { it.product.id })
    }
}
