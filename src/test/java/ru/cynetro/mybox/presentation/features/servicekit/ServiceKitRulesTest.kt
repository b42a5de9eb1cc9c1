package ru.cynetro.mybox.presentation.features.servicekit

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.ProductRepository
import ru.cynetro.mybox.testing.AppDriver

/**
 * The service kit's choice of extra items, through its view model from the app's graph: an item
 * starts at one, takes a new count and goes at zero; applying is allowed only while something is
 * chosen.
 */
@RunWith(RobolectricTestRunner::class)
class ServiceKitRulesTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    @Test
    fun extraItemsCountAndApplyingNeedsAChoice() {
        driver.startBackend()
        val graph = driver.component()
        val offers = graph.get(ProductRepository::class.java).getProduct("prd-kit").blockingGet().offerGroup!!
        val sticks = offers.items!!.single()
        val viewModel = graph.get(ServiceKitViewModel::class.java)
        fun chosen() = viewModel.compositionItems.value.orEmpty().map { it.compositionItemId to it.quantity }
        assertEquals(false, viewModel.canCheckout.value)

        viewModel.updateQuantity(offers, sticks, 1)
        assertEquals(listOf("prd-sticks" to 1), chosen())
        assertEquals(true, viewModel.canCheckout.value)
        viewModel.updateQuantity(offers, sticks, 3)
        assertEquals(listOf("prd-sticks" to 3), chosen())
        viewModel.updateQuantity(offers, sticks, 0)
        assertEquals(emptyList<Pair<String, Int>>(), chosen())
        assertEquals(false, viewModel.canCheckout.value)
    }
}
