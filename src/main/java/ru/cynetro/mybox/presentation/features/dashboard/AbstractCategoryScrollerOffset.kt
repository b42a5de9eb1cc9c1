/*
 * Supplies a scroll offset as a zero-argument function, returning the dashboard content margin in
 * pixels as a negative value read from resources on every call.
 */
package ru.cynetro.mybox.presentation.features.dashboard

import androidx.recyclerview.widget.RecyclerView
import ru.mybox.app.R

internal class AbstractCategoryScrollerOffset(private val recyclerView: RecyclerView) :
    () -> Int {
    override fun invoke(): Int {
        return -recyclerView.resources.getDimensionPixelSize(R.dimen.dashboard_content_margin)
    }
}
