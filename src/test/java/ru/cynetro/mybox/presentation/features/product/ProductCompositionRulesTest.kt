package ru.cynetro.mybox.presentation.features.product

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cynetro.mybox.domain.models.ProductDetail
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.testing.AppDriver
import ru.cynetro.mybox.testing.waitUntil

/**
 * The product sheet's composition rules, through its view model from the app's graph against the
 * stand-in backend: a switch group keeps one item, a multi-switch item toggles, a countable item
 * counts and goes at zero; the backend prices each composition.
 */
@RunWith(RobolectricTestRunner::class)
class ProductCompositionRulesTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    @Test
    fun eachGroupKindChangesTheCompositionByItsRuleAndTheBackendPricesIt() {
        driver.startBackend()
        val viewModel = driver.component().get(ProductViewModel::class.java)
        var product: ProductDetail? = null
        viewModel.productResultLiveData.observeForever { if (it is Resource.Success) product = it.data }
        val prices = ArrayList<Int>()
        viewModel.productUpdateResultLiveData.observeForever { if (it is Resource.Success) prices += it.data.price.value }
        viewModel.loadFromSource(productId = "prd-margarita")
        assertTrue(driver.waitUntil { product != null })
        val groups = product!!.constructorComposition.associateBy { it.id }
        fun item(group: String, id: String) = groups.getValue(group).items!!.first { it.id == id }
        fun chosen() = viewModel.composition!!.map { it.compositionItemId to it.quantity }.toSet()
        fun change(action: () -> Unit) {
            val before = prices.size
            action()
            assertTrue(driver.waitUntil { prices.size > before })
        }
        assertEquals(setOf("size-25" to 1), chosen())

        // A switch group keeps one item: the new size replaces the default one.
        change { viewModel.selectCompositionGroupItem(groups.getValue("grp-size"), item("grp-size", "size-35")) }
        assertEquals(setOf("size-35" to 1), chosen())
        assertEquals(450 + 290, prices.last())

        // A multi-switch item is added by one tap and taken out by the next.
        change { viewModel.toggleCompositionItem(groups.getValue("grp-extra"), item("grp-extra", "extra-jalapeno")) }
        assertEquals(setOf("size-35" to 1, "extra-jalapeno" to 1), chosen())
        change { viewModel.toggleCompositionItem(groups.getValue("grp-extra"), item("grp-extra", "extra-jalapeno")) }
        assertEquals(setOf("size-35" to 1), chosen())

        // A countable item starts at one, takes a new count, and goes at zero.
        val sauces = groups.getValue("sauces")
        change { viewModel.updateCompositionQuantity(sauces, item("sauces", "sauce-bbq"), 1) }
        change { viewModel.updateCompositionQuantity(sauces, item("sauces", "sauce-bbq"), 3) }
        assertEquals(setOf("size-35" to 1, "sauce-bbq" to 3), chosen())
        assertEquals(450 + 290 + 3 * 50, prices.last())
        change { viewModel.updateCompositionQuantity(sauces, item("sauces", "sauce-bbq"), 0) }
        assertEquals(setOf("size-35" to 1), chosen())
        assertEquals(740, prices.last())
    }
}
