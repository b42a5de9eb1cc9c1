/*
 * Shows the dashboard's categories, flattened from their tree, as a list whose selected item is
 * highlighted and smoothly scrolled to the list's start. A selection comes either from the host
 * through setSelectedCategory or from the dashboard list: once attached, CategoryScrollListener
 * watches that RecyclerView and, when scrolling ends, reports the category of its first visible
 * row. setCategories must run before selections can scroll, because the scroll target is found by
 * id in the stored list.
 */
package ru.cynetro.mybox.presentation.features.dashboard.categoryfilter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import categories.CategoryFilterAdapter
import ru.cynetro.mybox.presentation.features.dashboard.flatten

import app.ui.binding.CategoryFilterBinding
import ru.cynetro.mybox.domain.models.Category
import ru.cynetro.mybox.domain.models.CategoryShort
import ru.cynetro.mybox.presentation.features.dashboard.DashboardAdapter

class CategoryFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The binding is inflated with attachToParent = true, so its layout becomes this FrameLayout's
     * child.
     */
    private val binding = CategoryFilterBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = CategoryFilterAdapter()

    /**
     * Kept in the same flattened order that is submitted to the adapter, so an index found here is
     * also the adapter position.
     */
    private var categories = listOf<CategoryShort>()
    private var selectedCategory: CategoryShort? = null

    init {
        binding.list.adapter = adapter
    }

    /**
     * A new listener replaces the stored one; it forwards each snapped category, possibly null, to
     * setSelectedCategory.
     */
    fun attachScrollListener(dashboardRecyclerView: RecyclerView) {
        scrollListener = object : CategoryScrollListener() {
            override fun onCategorySnapped(category: CategoryShort?) {
                setSelectedCategory(category)
            }
        }.apply {
            attach(dashboardRecyclerView)
        }
    }

    fun detachScrollListener() {
        scrollListener?.detach()
    }

    fun setCategories(categories: List<Category>) {
        val list = Category.flatten(categories).map { it.toCategoryShort() }
        adapter.submitItems(list)
        this.categories = list
    }

    fun setOnCategoryClick(callback: (CategoryShort) -> Unit) {
        adapter.onItemClick = callback
    }

    fun clearSelection() {
        adapter.setSelected(null)
        selectedCategory = null

        binding.list.scrollToPosition(0)
    }

    fun setSelectedCategory(category: CategoryShort?) {
        // Repeated reports of the same category from the dashboard scroll end here, without
        // restarting the smooth scroll.
        if (selectedCategory == category) {
            return
        }

        adapter.setSelected(category)

        // When no entry has the category's id, for example for a category missing from the list,
        // only the highlight and the stored selection change and nothing scrolls.
        val index = categories.indexOfFirst { it.id == category?.id }
        if (index >= 0) {
            val scroller = StartSnapScroller(context)
            scroller.targetPosition = index

            // Start the smooth scroll once the list has been laid out
            val recyclerView = binding.list
            // Deferring to the next pre-draw lets a list that was just filled lay out first, so
            // the scroller can find the target view.
            recyclerView.doOnPreDraw {
                recyclerView.layoutManager?.startSmoothScroll(scroller)
            }
        }

        selectedCategory = category
    }

    private var scrollListener: CategoryScrollListener? = null

    /**
     * The target row lines up with the list's start edge instead of the nearest edge a
     * LinearSmoothScroller uses by default.
     */
    private class StartSnapScroller(context: Context) :
        LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int = SNAP_TO_START

        override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
    }

    abstract class CategoryScrollListener : RecyclerView.OnScrollListener() {

        private var recyclerView: RecyclerView? = null

        /**
         * Holds the last state that did not lead to a report, or a state after a report, so
         * SETTLING can be told apart: after DRAGGING it is a fling, otherwise a programmatic
         * scroll.
         */
        private var lastScrollState: Int? = null

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            // IDLE always reports; SETTLING reports only right after DRAGGING; every other state
            // is recorded and ignored. A drag with a fling gives DRAGGING, SETTLING (report), IDLE
            // (report again, filtered by the view's equality check).
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    // Do nothing
                }
                RecyclerView.SCROLL_STATE_SETTLING -> {
                    val lastState = lastScrollState
                    if (lastState != null && lastState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        // Do nothing
                    } else {
                        lastScrollState = newState
                        return
                    }
                }
                else -> {
                    lastScrollState = newState
                    return
                }
            }

            // The dashboard list must use a LinearLayoutManager; any other manager makes this cast
            // throw.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager

            // Scrolling is done, get first visible item
            val position = layoutManager.findFirstVisibleItemPosition()
            // An empty list returns here without updating lastScrollState.
            if (position == RecyclerView.NO_POSITION) {
                return
            }

            // Get category for this position
            val category = (recyclerView.adapter as? DashboardAdapter)?.getCategory(position)

            onCategorySnapped(category?.toCategoryShort())
            lastScrollState = newState
        }

        /**
         * The list is kept so detach can remove this listener from it later.
         */
        fun attach(recyclerView: RecyclerView) {
            recyclerView.addOnScrollListener(this)
            this.recyclerView = recyclerView
        }

        fun detach() {
            recyclerView?.removeOnScrollListener(this)
            recyclerView = null
        }

        abstract fun onCategorySnapped(category: CategoryShort?)
    }
}
