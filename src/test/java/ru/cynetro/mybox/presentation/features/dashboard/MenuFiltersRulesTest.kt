/*
 * Drives the dashboard view model straight from the app's graph rather than through the screen.
 * The observers are attached before the first load, and every step waits for exactly one more
 * successful dashboard before it checks the product ids and the last menu request. Because those
 * waits use exact sizes, each load, filter change or clear must produce exactly one Success. The
 * warnings counter must stay at zero until a selection comes back empty.
 */
package ru.cynetro.mybox.presentation.features.dashboard

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.MenuRepository
import repository.PointsRepository
import ru.cynetro.mybox.domain.models.Category
import ru.cynetro.mybox.domain.models.Dashboard
import ru.cynetro.mybox.domain.models.MenuFilters
import ru.cynetro.mybox.domain.usecases.SetAddressUseCase
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.testing.AppDriver
import ru.cynetro.mybox.testing.waitUntil

/**
 * The dashboard's menu filters, through its view model from the app's graph against the stand-in
 * backend: applied filters narrow the feed, a selection nothing matches warns, clearing brings
 * the whole menu back.
 */
@RunWith(RobolectricTestRunner::class)
class MenuFiltersRulesTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    /**
     * Flattens the category tree with Category.flatten and keeps the products' ids in feed order,
     * so two loads can be compared as lists.
     */
    private fun products(dashboard: Dashboard) = Category.flatten(dashboard.categories).flatMap { it.products.orEmpty() }.map { it.id }

    @Test
    fun filtersNarrowTheMenuWarnWhenNothingMatchesAndClearingRestoresIt() {
        driver.startBackend()
        val graph = driver.component()
        val point = graph.get(PointsRepository::class.java).getPoint("pt-msk-1").blockingGet()
        // The user returned by setting the pickup point is stored in prefs before the view model
        // is taken and loaded.
        driver.app.prefs.user = graph.get(SetAddressUseCase::class.java).setPickupPoint(point).blockingGet()
        val viewModel = graph.get(DashboardViewModel::class.java)
        val loaded = ArrayList<Dashboard>()
        // Only Success values are kept, so the list's size counts finished loads, not loading or
        // error states.
        viewModel.dashboardLiveData.observeForever { if (it is Resource.Success) loaded += it.data }
        var warnings = 0
        viewModel.filtersWarningLiveData.observeForever { warnings++ }
        // Keyed by id so that filters can be picked by name; getValue throws if the seed has no
        // such id.
        val filters = graph.get(MenuRepository::class.java).getFilters().blockingGet().filters.associateBy { it.id }

        viewModel.load()
        assertTrue(driver.waitUntil { loaded.size == 1 })
        val all = products(loaded.last())

        // Salmon alone leaves two products, and its id is sent as the menu request's "filters"
        // query.
        viewModel.applyFilters(MenuFilters.Selected(setOf(filters.getValue("salmon")), null))
        assertTrue(driver.waitUntil { loaded.size == 2 })
        assertEquals(listOf("prd-phila", "prd-set-big"), products(loaded.last()))
        assertEquals("salmon", driver.stub!!.received("GET", "menu").last().query["filters"])
        assertEquals(0, warnings)

        // Salmon and spicy together match nothing: the dashboard warns.
        viewModel.applyFilters(MenuFilters.Selected(setOf(filters.getValue("salmon"), filters.getValue("hot")), null))
        assertTrue(driver.waitUntil { loaded.size == 3 })
        assertTrue(products(loaded.last()).isEmpty())
        assertEquals(1, warnings)

        // Clearing sends no "filters" query, gives back the first load's products in the same
        // order, and resets the selected filters to null.
        viewModel.clearFilters()
        assertTrue(driver.waitUntil { loaded.size == 4 })
        assertEquals(all, products(loaded.last()))
        assertEquals(null, driver.stub!!.received("GET", "menu").last().query["filters"])
        assertEquals(null, viewModel.filtersLiveData.value)
    }
}
