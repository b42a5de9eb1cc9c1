/*
 * The test launches straight onto the dashboard and keeps the DashboardFragment's view, then opens
 * the menu sheet from its menu button. Tapping the drinks category must close the sheet and bring
 * the dashboard back as the destination. The feed must then have scrolled until that category's
 * header row is visible. Last, the category strip must mark the category of the feed's top row.
 */
package ru.cynetro.mybox.presentation.features.menu

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import ru.cynetro.mybox.presentation.features.dashboard.DashboardAdapter
import ru.cynetro.mybox.presentation.features.dashboard.DashboardFragment
import ru.cynetro.mybox.testing.AppDriver
import ru.cynetro.mybox.testing.launchOnDashboard
import ru.cynetro.mybox.testing.layoutDialog
import ru.cynetro.mybox.testing.waitForText
import ru.cynetro.mybox.testing.waitUntil
import ru.mybox.app.R

/**
 * The dashboard's menu button opens the menu sheet: the specials and every category; a category
 * closes the sheet and the feed scrolls to it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MenuSheetTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    @Test
    fun aCategoryInTheMenuSheetScrollsTheFeedToIt() {
        val activity = driver.launchOnDashboard()
        // first throws NoSuchElementException if no DashboardFragment is among the flow host's
        // child fragments. The view is kept so later lookups use the same screen.
        val screen = driver.flowNavHost(activity)!!.childFragmentManager.fragments.first { it is DashboardFragment }.requireView()
        screen.findViewById<View>(R.id.fabMenu).performClick()
        assertTrue(driver.waitForText(activity, "Акции"))
        driver.layoutDialog()
        assertTrue(driver.screenTexts(activity).containsAll(listOf("Акции", "Роллы", "Пицца", "Вок", "Напитки", "Приборы")))

        val list = screen.findViewById<RecyclerView>(R.id.recyclerViewDashboard)
        val layout = list.layoutManager as LinearLayoutManager
        // The header's adapter position for "cat-drinks" is looked up once. The check below it
        // makes sure the header starts out below the visible rows, so it can only come into view
        // by scrolling.
        val header = (list.adapter as DashboardAdapter).getCategoryPosition("cat-drinks")
        assertTrue(layout.findLastVisibleItemPosition() < header)
        driver.tapText(activity, "Напитки")
        // The wait is for the destination to be dashboardFragment again, which is how leaving the
        // sheet shows up in the nav controller.
        assertTrue(driver.waitUntil { R.id.dashboardFragment == driver.flowNavHost(activity)!!.navController.currentDestination?.id })
        // Three things must hold: the first visible row is past 0, the header sits in the visible
        // range, and scrolling has stopped so the positions are final. The 15 second limit leaves
        // time for a smooth scroll.
        assertTrue(driver.waitUntil(15_000) { layout.findFirstVisibleItemPosition() > 0 && header in layout.findFirstVisibleItemPosition()..layout.findLastVisibleItemPosition() && list.scrollState == RecyclerView.SCROLL_STATE_IDLE })
        driver.idle(1000)
        // The check uses != true, so it also passes when there is no dialog at all.
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing != true)
        // The strip marks the category the feed's top row belongs to.
        val top = (list.adapter as DashboardAdapter).getCategory(layout.findFirstVisibleItemPosition())!!.title
        val strip = screen.findViewById<View>(R.id.viewCategoryFilter)
        // findViewsWithText can return hidden views too, so the first one that is shown is used.
        // first throws if none is shown.
        val chip = ArrayList<View>().apply { strip.findViewsWithText(this, top, View.FIND_VIEWS_WITH_TEXT) }.first { it.isShown }
        assertTrue(top, chip.isSelected)
    }
}
