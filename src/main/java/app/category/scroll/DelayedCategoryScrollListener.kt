/*
 * Debounces category selection on a RecyclerView. attach registers the listener and keeps the
 * view, each idle state posts a delayed runnable on the view's handler, any other scroll state
 * cancels it, and detach cancels and unregisters. selectedCategory records the last reported
 * category, so the same top category is not reported twice in a row.
 */
package app.category.scroll

import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.mybox.domain.models.Category

/**
 * Calls [onCategorySelected] once scrolling has stopped for [delayMillis]
 * and the category at the top of the list has changed.
 */
abstract class DelayedCategoryScrollListener(
    private val delayMillis: Long = 1_000L
) : RecyclerView.OnScrollListener() {

    private var selectedCategory: Category? = null
    private var scrollRunnable: Runnable? = null
    private var recyclerView: RecyclerView? = null

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            scheduleSelection()
        } else {
            cancelScheduledSelection()
        }
    }

    fun attach(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(this)
        this.recyclerView = recyclerView
    }

    fun detach() {
        cancelScheduledSelection()
        recyclerView?.removeOnScrollListener(this)
        recyclerView = null
    }

    private fun scheduleSelection() {
        val category = getCategoryForTheTopOfTheList() ?: return
        if (category == selectedCategory) return

        // Yields null, so nothing is posted, when the listener is not attached or the view has no
        // handler. The selected category is only updated after the callback has run.
        scrollRunnable = recyclerView?.handler?.let { handler ->
            Runnable {
                onCategorySelected(category)
                assignSelectedCategory(category)
            }.also { runnable ->
                handler.postDelayed(runnable, delayMillis)
            }
        }
    }

    private fun cancelScheduledSelection() {
        scrollRunnable?.let { recyclerView?.handler?.removeCallbacks(it) }
        scrollRunnable = null
    }

    private fun assignSelectedCategory(category: Category) {
        selectedCategory = category
    }

    abstract fun getCategoryForTheTopOfTheList(): Category?

    abstract fun onCategorySelected(category: Category)
}
