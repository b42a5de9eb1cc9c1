/*
 * Runnable that starts a smooth scroll on the recycler's layout manager with the category
 * scroller's helper.
 */
package ru.cynetro.mybox.presentation.features.dashboard

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CategoryScrollTask(
    private val view: View,
    private val recyclerView: RecyclerView,
    private val scroller: DashboardFragment.AbstractCategoryScroller
) : Runnable {
    override fun run() {
        // With no layout manager the safe call skips the scroll, and any exception from starting
        // it is caught and dropped.
        try {
            recyclerView.layoutManager?.startSmoothScroll(
                scroller.scrollHelper
            )
        } catch (e: Exception) {
            // Scrolling is best-effort; failures are ignored
        }
    }
}
