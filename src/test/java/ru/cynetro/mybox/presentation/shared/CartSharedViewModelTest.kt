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

    /** The stored request's quantity of the product, once the cart button's update is saved. */
    private fun requestedQuantity(viewModel: CartSharedViewModel, productId: String, expected: Int): Int {
        repeat(40) {
            if (CartRequest.productQuantity(viewModel.cartRequestLiveDataView.value!!, productId) != expected) { Thread.sleep(50); driver.idle(100) }
        }
        return CartRequest.productQuantity(viewModel.cartRequestLiveDataView.value!!, productId)
    }

    private fun cartAfterVerify(viewModel: CartSharedViewModel): Pair<Boolean, Cart> {
        var verified: Boolean? = null
        viewModel.updateCart { verified = it }
        repeat(40) { if (verified == null) { Thread.sleep(50); driver.idle(100) } }
        val cart = (viewModel.cartLiveDataView.value as Resource.Success).data
        return checkNotNull(verified) { "verify did not answer" } to cart
    }

    @Test
    fun quantitiesFromTheCartButtonArePricedByTheBackendsVerify() {
        driver.startBackend()
        driver.app.userRepository.setPickupPoint(driver.component().get(PointsRepository::class.java).getPoint("pt-msk-1").blockingGet()).blockingGet()
        // A graph made after the choice reads the stored point.
        val graph = driver.component()
        val products = graph.get(ProductRepository::class.java)
        val viewModel = graph.get(CartSharedViewModel::class.java)

        viewModel.updateProduct(products.getProduct("prd-phila").blockingGet(), 2, null, "catalog", true)
        assertEquals(2, requestedQuantity(viewModel, "prd-phila", 2))

        val (verified, cart) = cartAfterVerify(viewModel)
        assertTrue(verified)
        assertEquals(listOf("prd-phila" to 2), cart.items.map { it.product.id to it.quantity })
        assertEquals(2 * 490, cart.amount?.total?.value)

        // Taking the product down to zero empties the line: the backend then prices an empty cart.
        viewModel.updateProduct(products.getProduct("prd-phila").blockingGet(), 0, null, "catalog", true)
        assertEquals(0, requestedQuantity(viewModel, "prd-phila", 0))
        assertTrue(cartAfterVerify(viewModel).second.items.isEmpty())
    }
}
