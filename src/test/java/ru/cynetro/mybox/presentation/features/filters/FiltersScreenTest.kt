package ru.cynetro.mybox.presentation.features.filters

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import ru.cynetro.mybox.presentation.MainActivity
import ru.cynetro.mybox.presentation.features.dashboard.DashboardAdapter
import ru.cynetro.mybox.presentation.features.dashboard.DashboardItem
import ru.cynetro.mybox.testing.AppDriver
import ru.cynetro.mybox.testing.launchOnDashboard
import ru.cynetro.mybox.testing.layoutDialog
import ru.cynetro.mybox.testing.setRemoteConfig
import ru.cynetro.mybox.testing.waitForText
import ru.cynetro.mybox.testing.waitUntil
import ru.mybox.app.R

/**
 * The menu filters sheet, opened from the dashboard's filters button (shown when remote config
 * turns it on): choosing, applying, the warning when nothing is found, cancel, reset and the long
 * press that resets.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FiltersScreenTest {

    private val driver = AppDriver()

    /** The remote config outlives the test; it goes back to the app's defaults. */
    @After
    fun tearDown() {
        driver.setRemoteConfig()
        driver.stop()
    }

    private fun dashboard(activity: MainActivity): View =
        driver.flowNavHost(activity)!!.childFragmentManager.fragments.first { it is ru.cynetro.mybox.presentation.features.dashboard.DashboardFragment }.requireView()

    /** The titles of the products the feed's categories hold, in order. */
    private fun feed(activity: MainActivity): List<String> {
        val adapter = dashboard(activity).findViewById<RecyclerView>(R.id.recyclerViewDashboard).adapter as DashboardAdapter
        return (0 until adapter.itemCount).map { adapter.getItem(it) }.filterIsInstance<DashboardItem.ProductItem>().map { it.product.title }
    }

    private fun openFilters(activity: MainActivity) {
        dashboard(activity).findViewById<View>(R.id.fabFilters).performClick()
        assertTrue(driver.waitForText(activity, "Сначала дороже"))
        driver.layoutDialog()
    }

    private fun menuRequests() = driver.stub!!.received("GET", "menu").size

    @Test
    fun filtersNarrowAndSortTheMenuWarnWhenNothingIsFoundAndResetFromTheSheetOrALongPress() {
        // The app's remote config sets its defaults once, when first read; the value is set after that.
        ru.cynetro.mybox.remoteconfig.AppRemoteConfig.menuFiltersButtonEnabled.get()
        driver.setRemoteConfig("menuFiltersButtonEnabled" to "true")
        val activity = driver.launchOnDashboard()
        val fab = dashboard(activity).findViewById<View>(R.id.fabFilters)
        assertTrue(fab.isShown)

        // Cheese, dearest first: the feed shows only the cheese products, in that order.
        openFilters(activity)
        driver.tapText(activity, "С сыром")
        driver.tapText(activity, "Сначала дороже")
        var before = menuRequests()
        driver.tapText(activity, "Применить")
        val cheeseDearestFirst = listOf("Сет Большой", "Филадельфия", "Пепперони", "Маргарита")
        assertTrue(feed(activity).toString(), driver.waitUntil { menuRequests() > before && feed(activity) == cheeseDearestFirst })
        driver.stub!!.received("GET", "menu").last().query.let {
            assertEquals("cheese", it["filters"])
            assertEquals("price_desc", it["sorting"])
        }
        assertEquals(listOf("2"), driver.texts(fab))

        // Salmon with spicy matches nothing: the dashboard warns. "Изменить фильтры" opens the
        // sheet again, and closing it without a button then clears the filters.
        openFilters(activity)
        driver.tapText(activity, "С сыром")
        driver.tapText(activity, "С лососем")
        driver.tapText(activity, "Острое")
        driver.tapText(activity, "Применить")
        assertTrue(driver.waitForText(activity, "По выбранным фильтрам ничего не найдено"))
        assertEquals(setOf("salmon", "hot"), driver.stub!!.received("GET", "menu").last().query["filters"]!!.split(",").toSet())
        driver.clickText(activity, "Изменить фильтры")
        assertTrue(driver.waitForText(activity, "Сначала дороже"))
        before = menuRequests()
        ShadowDialog.getLatestDialog().cancel()
        assertTrue(driver.waitUntil { menuRequests() > before && feed(activity).contains("Филадельфия") })
        assertEquals(null, driver.stub!!.received("GET", "menu").last().query["filters"])
        assertTrue(driver.texts(fab).isEmpty())

        // The sheet's reset brings the whole menu back.
        openFilters(activity)
        driver.tapText(activity, "Вегетарианское")
        driver.tapText(activity, "Применить")
        assertTrue(driver.waitUntil { feed(activity) == listOf("Каппа маки", "Маргарита") })
        openFilters(activity)
        driver.tapText(activity, "Сбросить")
        assertTrue(driver.waitUntil { feed(activity).contains("Филадельфия") })
        assertEquals(null, driver.stub!!.received("GET", "menu").last().query["filters"])

        // A long press on the button resets the filters too; a short tap would open the sheet.
        openFilters(activity)
        driver.tapText(activity, "Вегетарианское")
        driver.tapText(activity, "Применить")
        assertTrue(driver.waitUntil { !feed(activity).contains("Филадельфия") })
        assertEquals(listOf("1"), driver.texts(fab))
        before = menuRequests()
        val down = SystemClock.uptimeMillis()
        fab.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        repeat(32) { driver.idle(50) }
        fab.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10f, 10f, 0))
        assertTrue("${menuRequests()} ${fab.scaleX}", driver.waitUntil { menuRequests() > before && feed(activity).contains("Филадельфия") })
        assertEquals(null, driver.stub!!.received("GET", "menu").last().query["filters"])
        assertTrue(driver.texts(fab).isEmpty())
        assertFalse(driver.screenTexts(activity).contains("Сначала дороже"))
    }
}
