/*
 * Builds the selector's list through PointsSelectorViewModel from the app's graph. pointsOf
 * creates a fresh view model, sets a city and waits for its first Success list. The test saves
 * pt-msk-2 as the user's pickup point. It then expects that point first and marked selected in the
 * msk list, and a single NotAvailable item for ekb.
 */
package ru.cynetro.mybox.presentation.features.pointsselector

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.PointsRepository
import repository.UserLocalRepository
import ru.cynetro.mybox.domain.models.City
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.features.pointsselector.PointsSelectorAdapter.Item
import ru.cynetro.mybox.testing.AppDriver
import ru.cynetro.mybox.testing.waitUntil

/**
 * The pickup-point list the selector shows: the user's own point first, a city without points
 * as one "not available" row.
 */
@RunWith(RobolectricTestRunner::class)
class PointsSelectorViewModelTest {

    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.stop()
    }

    private fun pointsOf(cityId: String): List<Item> {
        // A new view model for each call, so the msk and ekb lists do not share state.
        val vm = driver.component().viewModelFactory.create(PointsSelectorViewModel::class.java)
        var result: List<Item>? = null
        // The observer is attached before setCity so the Success is not missed. It is never
        // removed, and states other than Success are ignored.
        vm.points.observeForever { if (it is Resource.Success) result = it.data }
        // The city is built with the id in both of its first two fields and null in the rest.
        vm.setCity(City(cityId, cityId, null, null, null))
        // The wait's result is not checked, so result!! below throws if no list arrived.
        driver.waitUntil { result != null }
        return result!!
    }

    @Test
    fun theSelectedPointComesFirstAndACityWithoutPointsShowsOneNotAvailableRow() {
        driver.startBackend()
        driver.signIn()
        val component = driver.component()
        val second = component.get(PointsRepository::class.java).getPoints("msk").blockingGet().single { it.id == "pt-msk-2" }
        component.get(UserLocalRepository::class.java).setPickupPoint(second).blockingGet()

        val items = pointsOf("msk").map { it as Item.PointInfo }
        // The saved pt-msk-2 comes before pt-msk-1, and only that point is marked selected.
        assertEquals(listOf("pt-msk-2", "pt-msk-1"), items.map { it.point.id })
        assertEquals(listOf(true, false), items.map { it.selected })

        assertEquals(listOf<Item>(Item.NotAvailable), pointsOf("ekb"))
    }
}
