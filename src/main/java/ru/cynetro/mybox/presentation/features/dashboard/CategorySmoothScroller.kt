/*
 * Linear smooth scroller that snaps its target to the start of the list and then shifts the scroll
 * distance by the category scroller's offset.
 */
package ru.cynetro.mybox.presentation.features.dashboard

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller

class CategorySmoothScroller(private val scroller: DashboardFragment.AbstractCategoryScroller, context: Context) :
    LinearSmoothScroller(context) {
    override fun calculateDyToMakeVisible(view: View, i: Int): Int {
        // Example: a base distance of 200 px with an offset of -24 px gives a scroll of 176 px.
        return super.calculateDyToMakeVisible(view, i) + scroller.offset
    }

    override fun getVerticalSnapPreference(): Int {
        // -1 is SNAP_TO_START, which aligns the target's top with the list's top.
        return -1
    }
}
