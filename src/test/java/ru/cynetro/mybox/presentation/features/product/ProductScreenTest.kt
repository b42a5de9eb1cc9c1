package ru.cynetro.mybox.presentation.features.product

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import ru.cynetro.mybox.data.remote.request.CartItemRequest
import ru.cynetro.mybox.data.remote.request.CartRequest
import ru.cynetro.mybox.domain.models.DeliveryType
import ru.cynetro.mybox.domain.models.common.Price
import ru.cynetro.mybox.presentation.MainActivity
import ru.cynetro.mybox.presentation.features.dashboard.DashboardFragment
import ru.cynetro.mybox.presentation.shared.CartSharedViewModel
import ru.cynetro.mybox.testing.AppDriver
import ru.cynetro.mybox.testing.launchOnDashboard
import ru.cynetro.mybox.testing.layoutDialog
import ru.cynetro.mybox.testing.setRemoteConfig
import ru.cynetro.mybox.testing.waitForText
import ru.cynetro.mybox.testing.waitUntil
import ru.mybox.app.R

/**
 * A product's sheet, opened from its card on the dashboard: its composition groups, the price the
 * backend reprices for the chosen composition, nutrition, recommendations and adding the chosen
 * composition to the cart; a sheet whose load failed loads again from its source on retry.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductScreenTest {

    private val driver = AppDriver()

    /** The remote config outlives the test; it goes back to the app's defaults. */
    @After
    fun tearDown() {
        driver.setRemoteConfig()
        driver.stop()
    }

    private fun dashboard(activity: MainActivity): View =
        driver.flowNavHost(activity)!!.childFragmentManager.fragments.first { it is DashboardFragment }.requireView()

    /** Taps the feed's card that shows [title]. */
    private fun openCard(activity: MainActivity, title: String) {
        val list = dashboard(activity).findViewById<RecyclerView>(R.id.recyclerViewDashboard)
        (0 until list.childCount).map { list.getChildAt(it) }.first { driver.texts(it).contains(title) }.performClick()
    }

    /** The sheet's window (the product sheet is the latest dialog). */
    private fun sheet(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /** Taps the row of the latest sheet whose text is exactly [text]. */
    private fun tapInSheet(root: View, text: String) {
        val view = ArrayList<View>().apply { root.findViewsWithText(this, text, View.FIND_VIEWS_WITH_TEXT) }
            .first { it.isShown && (it as android.widget.TextView).text.toString() == text }
        generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick()
        driver.idle()
    }

    /** The product sheet's footer: its cart button with the price. */
    private fun footer(activity: MainActivity): View =
        (dashboardFragment(activity).childFragmentManager.findFragmentByTag("ProductFragment") as ProductFragment).footerView!!

    private fun dashboardFragment(activity: MainActivity) =
        driver.flowNavHost(activity)!!.childFragmentManager.fragments.first { it is DashboardFragment }

    private fun footerPrice(activity: MainActivity): String = driver.texts(footer(activity)).first { it.endsWith("₽") }

    @Test
    fun theChosenCompositionIsRepricedByTheBackendAndGoesToTheCart() {
        // The app's remote config sets its defaults once, when first read; the value is set after that.
        ru.cynetro.mybox.remoteconfig.AppRemoteConfig.menuFiltersButtonEnabled.get()
        driver.setRemoteConfig("recommendations" to """{"productScreen":["pizza-drinks"],"cartScreen":[],"mainScreen":false}""")
        val activity = driver.launchOnDashboard()
        openCard(activity, "Маргарита")
        assertTrue(driver.waitForText(activity, "240 ккал"))
        driver.layoutDialog()
        val texts = driver.screenTexts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Размер", "25 см", "30 см", "35 см", "Добавить", "Сыр", "Халапеньо",
            "Соусы", "Барбекю", "К пицце", "Морс клюквенный")))
        assertEquals("450 ₽", footerPrice(activity))

        // Nutrition facts open over the sheet.
        sheet().findViewById<View>(R.id.buttonProductNutritionInfo).performClick()
        driver.idle()
        assertTrue(driver.screenTexts(activity).containsAll(listOf("Пищевая ценность на 100 г", "10 г", "8 г", "30 г")))
        ShadowDialog.getLatestDialog().dismiss()
        driver.idle()
        val sheet = (dashboardFragment(activity).childFragmentManager.findFragmentByTag("ProductFragment") as ProductFragment).requireDialog().window!!.decorView

        // A bigger size, extra cheese and one sauce: the backend prices each choice.
        tapInSheet(sheet, "30 см")
        assertTrue(driver.waitUntil { footerPrice(activity) == "600 ₽" })
        tapInSheet(sheet, "Сыр")
        assertTrue(driver.waitUntil { footerPrice(activity) == "660 ₽" })
        val sauce = ArrayList<View>().apply { sheet.findViewsWithText(this, "Барбекю", View.FIND_VIEWS_WITH_TEXT) }.first()
        (sauce.parent as View).findViewById<View>(R.id.cartButtonCompositionItem).findViewById<View>(R.id.state1).performClick()
        assertTrue(driver.waitUntil { footerPrice(activity) == "710 ₽" })
        val compile = driver.stub!!.received("POST", "products/prd-margarita/compile").last().body.toString()
        assertTrue(compile, listOf("size-30", "extra-cheese", "sauce-bbq").all { compile.contains(it) })

        // Added from the sheet, the pizza goes to the cart with that composition; the cart's
        // verify sends it to the backend.
        footer(activity).findViewById<View>(R.id.buttonAdd).performClick()
        // The dashboard's own cart button (the feed's product cards' buttons share its id).
        val cartButton = (dashboard(activity) as ViewGroup).children.first { it.id == R.id.buttonCart }
        assertTrue(driver.waitUntil { cartButton.visibility == View.VISIBLE && driver.texts(cartButton).any { it.contains("710 ₽") } })
        cartButton.findViewById<View>(R.id.buttonRoot).performClick()
        assertTrue(driver.waitUntil { driver.stub!!.verifiedCarts.isNotEmpty() })
        val line = driver.stub!!.verifiedCarts.last().getAsJsonArray("items").single().asJsonObject
        assertEquals("prd-margarita", line.get("productId").asString)
        val chosen = line.getAsJsonArray("composition").map { it.asJsonObject.get("compositionItemId").asString }.toSet()
        assertEquals(setOf("size-30", "extra-cheese", "sauce-bbq"), chosen)
    }

    @Test
    fun aSetListsItsContentsAndOpensOneOfThem() {
        val activity = driver.launchOnDashboard(deepLink = "mybox:///products/prd-set-big")
        assertTrue(driver.waitForText(activity, "В сете"))
        driver.layoutDialog()
        assertTrue(driver.screenTexts(activity).containsAll(listOf("Филадельфия", "Калифорния")))
        tapInSheet(sheet(), "Калифорния")
        assertTrue(driver.waitForText(activity, "190 ккал"))
        assertEquals(1, driver.stub!!.received("GET", "products/prd-california").size)
    }

    @Test
    fun aCartLineThatFailedToLoadLoadsOnRetry() {
        val activity = driver.launchOnDashboard()
        // The sheet is opened for a cart line the cart doesn't hold yet, so its load fails.
        ProductFragment.createWithDefaults(cartItemId = "line-1", source = ProductFragment.Source.CART)
            .show(dashboardFragment(activity).childFragmentManager, "ProductFragment")
        driver.idle()
        driver.layoutDialog()
        val reload = sheet().findViewById<View>(R.id.buttonReload)
        assertTrue(driver.waitUntil { reload.isShown })

        // The line reaches the cart, priced by the backend; retry then loads it.
        val point = driver.app.prefs.user!!.pickupPoint!!
        driver.app.prefs.cartRequest = CartRequest(cityId = point.city?.id, pickupPointId = point.id, deliveryType = DeliveryType.PICKUP,
            items = mutableListOf(CartItemRequest("line-1", "prd-margarita", 1, Price(0, "RUB"), null)))
        val bundle = driver.component().get(repository.CartRepository::class.java).fetchCart().blockingGet()
        ViewModelProvider(activity.viewModelStore, ViewModelProvider.NewInstanceFactory())[CartSharedViewModel::class.java].restoreCart(bundle)
        driver.idle()
        reload.performClick()
        assertTrue(driver.waitUntil(10_000) { driver.texts(sheet()).contains("240 ккал") })
    }
}
