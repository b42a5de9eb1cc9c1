package ru.cynetro.mybox.presentation.features.orders

import app.cart.CartRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.OrderRepository
import ru.cynetro.mybox.domain.models.PaymentType
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.features.orderlist.OrderListViewModel
import ru.cynetro.mybox.testing.AppDriver
import ru.cynetro.mybox.testing.placeOrder
import ru.cynetro.mybox.testing.waitUntil

/**
 * The rules the order screens rest on: what an order's status allows, and repeating an order into
 * a cart that already holds lines.
 */
@RunWith(RobolectricTestRunner::class)
class OrderRulesTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    @Test
    fun anOrdersStatusAndPaymentDecideWhatItAllows() {
        val stub = driver.startBackend()
        driver.signIn()
        val orders = driver.component().get(OrderRepository::class.java)
        val cash = driver.placeOrder()
        val online = driver.placeOrder(PaymentType.CARD_ONLINE)

        val created = orders.getOrder(cash).blockingGet()
        assertTrue(created.isCancellable())
        assertTrue(created.isActive())
        assertFalse(created.isNeedPayment())
        assertFalse(created.rateAvailable())
        assertTrue(orders.getOrder(online).blockingGet().isNeedPayment())

        stub.setOrderStatus(cash, "closed")
        val closed = orders.getOrder(cash).blockingGet()
        assertFalse(closed.isCancellable())
        assertTrue(closed.isFinished())
        assertTrue(closed.rateAvailable())

        val rated = orders.rate(cash, true, listOf("like-fast"), null, false).blockingGet()
        assertEquals(true, rated.rateValueOrNull())
        assertFalse(rated.rateAvailable())
    }

    @Test
    fun repeatingIntoAnEmptyCartGoesAheadAndIntoAFullOneAsksFirst() {
        val stub = driver.startBackend()
        driver.signIn()
        val component = driver.component()
        val id = driver.placeOrder()
        stub.setOrderStatus(id, "closed")
        val order = component.get(OrderRepository::class.java).getOrder(id).blockingGet()
        val viewModel = component.get(OrderListViewModel::class.java)

        viewModel.reorder(order)
        assertTrue(driver.waitUntil { viewModel.cartStateData.value is Resource.Success })
        assertNull(viewModel.confirmReorderEventsData.value)
        val bundle = (viewModel.cartStateData.value as Resource.Success).data
        assertEquals(listOf("prd-phila"), bundle.cart.items.map { it.product.id })

        component.get(CartRepository::class.java).updateCart(bundle.cart)
        viewModel.reorder(order)
        assertEquals(order, viewModel.confirmReorderEventsData.value)
    }
}
