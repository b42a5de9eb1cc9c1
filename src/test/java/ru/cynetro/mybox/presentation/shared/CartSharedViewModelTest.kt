package ru.cynetro.mybox.presentation.shared

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.PointsRepository
import repository.ProductRepository
import ru.cynetro.mybox.data.remote.request.CartRequest
import ru.cynetro.mybox.domain.models.Cart
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.testing.AppDriver

/**
 * The shared cart of the menu screens, from the app's graph against the stand-in backend: a
 * product's cart button changes the stored request, and the cart the button shows is the one
 * the backend's verify priced.
 */
@RunWith(RobolectricTestRunner::class)
class CartSharedViewModelTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    private fun cartAfterVerify(viewModel: CartSharedViewModel): Pair<Boolean, Cart> {
        var verified: Boolean? = null
        viewModel.updateCart { verified = it }
        repeat(40) { if (verified == null) driver.idle(100) }
        val cart = (viewModel.cartLiveDataView.value as Resource.Success).data
        return checkNotNull(verified) { "verify did not answer" } to cart
    }

    @Test
    fun quantitiesFromTheCartButtonArePricedByTheBackendsVerify() {
        driver.startBackend()
        val graph = driver.component()
        driver.app.userRepository.setPickupPoint(graph.get(PointsRepository::class.java).getPoint("pt-msk-1").blockingGet()).blockingGet()
        val products = graph.get(ProductRepository::class.java)
        val viewModel = graph.get(CartSharedViewModel::class.java)

        viewModel.updateProduct(products.getProduct("prd-phila").blockingGet(), 2, null, "catalog", true)
        driver.idle()
        assertEquals(2, CartRequest.productQuantity(viewModel.cartRequestLiveDataView.value!!, "prd-phila"))

        val (verified, cart) = cartAfterVerify(viewModel)
        assertTrue(verified)
        assertEquals(listOf("prd-phila" to 2), cart.items.map { it.product.id to it.quantity })
        assertEquals(2 * 490, cart.amount?.total?.value)

        // Taking the product down to zero empties the line: the backend then prices an empty cart.
        viewModel.updateProduct(products.getProduct("prd-phila").blockingGet(), 0, null, "catalog", true)
        driver.idle()
        assertEquals(0, CartRequest.productQuantity(viewModel.cartRequestLiveDataView.value!!, "prd-phila"))
        assertTrue(cartAfterVerify(viewModel).second.items.isEmpty())
    }
}
