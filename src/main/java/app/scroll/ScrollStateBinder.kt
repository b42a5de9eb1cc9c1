/*
 * Binds one RecyclerView to a shared ScrollStateHolder; subclasses supply the key used for saving
 * and restoring.
 */
package app.scroll

import androidx.recyclerview.widget.RecyclerView

abstract class ScrollStateBinder(
    private val holder: ScrollStateHolder,
    private val recyclerView: RecyclerView
) : ScrollStateHolder.ScrollKeyProvider {

    /**
     * Registers the listener at construction, so tracking starts as soon as the binder exists.
     */
    init {
        holder.attachScrollListener(recyclerView = recyclerView, scrollKeyProvider = this)
    }

    fun restore() = holder.restoreState(recyclerView = recyclerView, scrollKeyProvider = this)

    fun save() = holder.saveState(recyclerView = recyclerView, scrollKeyProvider = this)
}
