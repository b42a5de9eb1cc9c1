/*
 * Sets spacing around favorites grid cells from each cell's view type and column. Half-width cells
 * get horizontal spacing on their outer edge only, full-width cells on both sides, and every cell
 * outside the first row also gets top spacing. It expects a GridLayoutManager with
 * FavoritesProductsAdapter.SPAN_COUNT columns.
 */
package ru.cynetro.mybox.presentation.features.favorites

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.mybox.app.R

class GridSpacingItemDecoration(c: Context) : RecyclerView.ItemDecoration() {
    private val spacingVertical = c.resources.getDimensionPixelSize(R.dimen.dashboard_product_spacing_vertical)
    private val spacingHorizontal = c.resources.getDimensionPixelSize(R.dimen.dashboard_product_spacing_horizontal)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        // Views without an adapter position, such as ones being removed, keep zero offsets.
        if (position == RecyclerView.NO_POSITION) {
            return
        }

        val viewType = parent.adapter?.getItemViewType(position)
        // The cast throws if the list does not use a GridLayoutManager.
        val spanIndex = (parent.layoutManager as GridLayoutManager).spanSizeLookup.getSpanIndex(position, FavoritesProductsAdapter.SPAN_COUNT)

        when (viewType) {
            FavoritesProductsAdapter.ItemType.NORMAL.ordinal -> {
                // Span index 0 is the left column, so the left cell is padded on the left and the
                // right cell on the right.
                if (spanIndex == 0) {
                    outRect.left = spacingHorizontal
                } else {
                    outRect.right = spacingHorizontal
                }

                if (!isFirstRow(position, spanIndex)) {
                    outRect.top = spacingVertical
                }
            }
            FavoritesProductsAdapter.ItemType.BIG.ordinal -> {
                outRect.right = spacingHorizontal
                outRect.left = spacingHorizontal

                if (!isFirstRow(position, spanIndex)) {
                    outRect.top = spacingVertical
                }
            }
        }
    }

    /**
     * Example: position 1 with span index 1 gives 1 - 2 = -1, first row; position 2 with span
     * index 0 gives 2 - 1 = 1, not first row.
     */
    private fun isFirstRow(position: Int, spanIndex: Int): Boolean {
        return position - (spanIndex + 1) < 0
    }
}
