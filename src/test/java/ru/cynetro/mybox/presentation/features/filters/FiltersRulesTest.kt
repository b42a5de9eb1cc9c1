package ru.cynetro.mybox.presentation.features.filters

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cynetro.mybox.domain.models.MenuFilters
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.testing.AppDriver
import ru.cynetro.mybox.testing.waitUntil

/**
 * The filters sheet's rules, through its view model from the app's graph against the stand-in
 * backend: filters and sorting are chosen apart and applied together, clearing both is no
 * selection, reset applies none.
 */
@RunWith(RobolectricTestRunner::class)
class FiltersRulesTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    @Test
    fun filtersAndSortingAreAppliedTogetherAndResetAppliesNone() {
        driver.startBackend()
        val viewModel = driver.component().get(FiltersViewModel::class.java)
        var menuFilters: MenuFilters? = null
        viewModel.menuFiltersLiveData.observeForever { if (it is Resource.Success) menuFilters = it.data }
        val applied = ArrayList<MenuFilters.Selected?>()
        viewModel.applySelectedLiveData.observeForever { applied += it }
        viewModel.setInitialSelected(null)
        assertTrue(driver.waitUntil { menuFilters != null })
        val filters = menuFilters!!.filters.associateBy { it.id }
        val cheapest = menuFilters!!.sorting.first { it.id == "price_asc" }

        // The sorting chosen first stays when the filters change.
        viewModel.setSorting(cheapest)
        viewModel.setFilters(setOf(filters.getValue("cheese")))
        viewModel.onApplyClick()
        assertEquals(MenuFilters.Selected(setOf(filters.getValue("cheese")), cheapest), applied.last())

        // Starting from a selection, taking its only filter out leaves none: apply sends nothing.
        viewModel.setInitialSelected(MenuFilters.Selected(setOf(filters.getValue("hot")), null))
        viewModel.setFilters(emptySet())
        viewModel.onApplyClick()
        assertNull(applied.last())

        viewModel.setFilters(setOf(filters.getValue("veggie")))
        viewModel.onResetClick()
        assertEquals(3, applied.size)
        assertNull(applied.last())
    }
}
