package ru.cynetro.mybox.presentation.features.dashboard

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.MenuRepository
import repository.PointsRepository
import repository.SpecialRepository
import ru.cynetro.mybox.domain.models.Category
import ru.cynetro.mybox.domain.models.Dashboard
import ru.cynetro.mybox.domain.models.ProductRecommendationsList
import ru.cynetro.mybox.domain.models.RepeatList
import ru.cynetro.mybox.testing.AppDriver

/**
 * The dashboard feed built from the stand-in backend's menu for a chosen pickup point: where each
 * category's part of the feed lies, which the category strip and its scroll rest on.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardFeedTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    private fun feed(): Pair<DashboardAdapter, Dashboard> {
        driver.startBackend()
        val graph = driver.component()
        driver.app.userRepository.setPickupPoint(graph.get(PointsRepository::class.java).getPoint("pt-msk-1").blockingGet()).blockingGet()
        val categories = graph.get(MenuRepository::class.java).categories(null).blockingGet()
        val dashboard = Dashboard(
            graph.get(SpecialRepository::class.java).dashboardSpecials().blockingGet(),
            emptyList(),
            RepeatList.EMPTY,
            ProductRecommendationsList("", emptyList()),
            categories,
            null
        )
        val adapter = graph.get(DashboardAdapter::class.java)
        adapter.updateDashboard(dashboard)
        return adapter to dashboard
    }

    @Test
    fun eachCategoryHeaderLeadsItsProductsAndTheScrollFindsIt() {
        val (adapter, dashboard) = feed()
        val categories = Category.flatten(dashboard.categories)
        assertEquals(listOf("cat-rolls", "cat-pizza", "cat-wok", "cat-drinks", "cat-service"), categories.map { it.id })
        // The specials row comes first (an empty recommendations row is left out), so the first
        // header is not at the top.
        assertEquals(DashboardItem.Type.SPECIALS, adapter.getItem(0).type)
        assertEquals(1, adapter.getFirstCategoryPosition())
        categories.forEach { category ->
            val header = adapter.getCategoryPosition(category.id)
            assertEquals(DashboardItem.Type.CATEGORY, adapter.getItem(header).type)
            val products = category.products.orEmpty()
            // The header and every product row after it belong to the category.
            (header..header + products.size).forEach { assertEquals(category.id, adapter.getCategory(it)?.id) }
        }
        // Rows above the first header belong to no category.
        assertEquals(null, adapter.getCategory(0))
    }

    @Test
    fun anUnknownCategoryHasNoPositionInTheFeed() {
        val (adapter, _) = feed()
        assertEquals(-1, adapter.getCategoryPosition("cat-none"))
        assertTrue(adapter.getSpecialsPosition() == 0)
    }
}
