package ru.cynetro.mybox.presentation.features.cart.invalid

import cartinvalid.CartInvalidViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cynetro.mybox.domain.models.Cart
import ru.cynetro.mybox.domain.models.CartInvalidBundle
import ru.cynetro.mybox.domain.models.CartInvalidBundle.InvalidReason
import ru.cynetro.mybox.domain.models.CartItem
import ru.cynetro.mybox.domain.models.ProductDetail
import ru.cynetro.mybox.domain.models.common.Price
import ru.cynetro.mybox.testing.AppDriver

/**
 * What the unavailable-items sheet rests on: which lines a refreshed cart reports and why, the
 * message for those reasons, and the sheet's list shrinking with the cart until it closes.
 */
@RunWith(RobolectricTestRunner::class)
class CartInvalidRulesTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    private fun product(id: String, price: Int, active: Boolean = true) = ProductDetail(
        id, id, null, null, null, null, Price(price, "RUB"), null, 300, null, null, emptyList(), emptyList(), emptyList(),
        null, active, true, null, null, null)

    private fun line(id: String, price: Int, active: Boolean = true) =
        CartItem(id, product("prd-$id", price, active), 1, Price(price, "RUB"), null, true, composition = null)

    @Test
    fun aRefreshedCartReportsTheLinesThatChangedAndWhy() {
        val before = listOf(line("a", 490), line("b", 450), line("c", 300), line("d", 200))
        // a went off the menu, b got dearer, c both, d was removed by the backend.
        val after = listOf(line("a", 490, active = false), line("b", 470), line("c", 320, active = false))

        val bundle = CartInvalidBundle.createInvalidBundle(before, after)
        assertEquals(listOf("a" to InvalidReason.ACTIVE_CHANGED, "b" to InvalidReason.PRICE_CHANGED, "c" to InvalidReason.PRICE_AND_ACTIVE_CHANGED),
            bundle.items.map { it.cartItem.id to it.reason })
        // The old line is kept, so the sheet can strike the old price through.
        assertEquals(450, bundle.items[1].cartItem.price.value)

        // Before checking out only lines off the menu count.
        assertEquals(listOf("a", "c"), CartInvalidBundle.create(after).items.map { it.cartItem.id })
        assertTrue(CartInvalidBundle.create(before).isEmpty)

        val app = driver.app
        assertEquals("Цены некоторых товаров в корзине изменились", CartInvalidBundle(bundle.items.subList(1, 2)).getReasonMessage(app))
        assertEquals("Изменилось наличие некоторых товаров в корзине", CartInvalidBundle(bundle.items.subList(0, 1)).getReasonMessage(app))
        assertEquals("Цены и наличие некоторых товаров в корзине изменились", CartInvalidBundle(bundle.items.subList(0, 2)).getReasonMessage(app))
        assertEquals("Цены и наличие некоторых товаров в корзине изменились", bundle.getReasonMessage(app))
        assertEquals("Некоторые товары из корзины сейчас недоступны", CartInvalidBundle.create(after).getReasonMessage(app))
    }

    @Test
    fun theSheetListShrinksWithTheCartAndClosesWhenNothingIsLeft() {
        driver.startBackend()
        val viewModel = driver.component().get(CartInvalidViewModel::class.java)
        var closed = 0
        var removeAll = 0
        viewModel.closeEvent.observeForever { closed++ }
        viewModel.updateCartEvent.observeForever { removeAll++ }

        val a = line("a", 490, active = false)
        val b = line("b", 450, active = false)
        viewModel.setup(CartInvalidBundle.create(listOf(a, b)))
        // A second setup (the view made again) keeps what the sheet already shows.
        viewModel.setup(CartInvalidBundle.create(listOf(a)))
        viewModel.setCart(Cart(items = listOf(a, b, line("c", 300))))
        assertEquals(listOf("a", "b"), viewModel.bundleLiveData.value!!.items.map { it.cartItem.id })

        // One line removed from its row: the list loses it.
        viewModel.setCart(Cart(items = listOf(b, line("c", 300))))
        assertEquals(listOf("b"), viewModel.bundleLiveData.value!!.items.map { it.cartItem.id })
        assertEquals(0, closed)

        // "Удалить все" asks the screen to remove the lines; the cart without them closes the sheet.
        viewModel.removeAll()
        assertEquals(1, removeAll)
        viewModel.setCart(Cart(items = listOf(line("c", 300))))
        assertEquals(1, closed)

        viewModel.cancel()
        assertEquals(2, closed)
    }
}
