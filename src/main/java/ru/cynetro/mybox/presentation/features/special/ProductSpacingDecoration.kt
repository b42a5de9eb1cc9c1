/*
 * Sets the gaps around each cell of a grid list of special products. The cell's view type from
 * SpecialProductsAdapter picks the rule: normal cells get a horizontal gap on one side only, big
 * cells on both sides. Any cell outside the first row also gets a top gap.
 */
package ru.cynetro.mybox.presentation.features.special

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.mybox.app.R

class ProductSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Both gaps are read once, in pixels, when the decoration is built, so they stay fixed for the
     * life of this instance.
     */
    private val spacingHorizontal: Int = context.resources
        .getDimensionPixelSize(R.dimen.dashboard_product_spacing_horizontal)

    private val spacingVertical: Int = context.resources
        .getDimensionPixelSize(R.dimen.dashboard_product_spacing_vertical)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // The base call resets every side to zero, so any side not set below stays zero.
        super.getItemOffsets(outRect, view, parent, state)

        val itemPosition = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        val viewType = adapter?.getItemViewType(itemPosition)
        // This cast requires a GridLayoutManager; any other layout manager makes it throw
        // ClassCastException.
        val params = view.layoutParams as GridLayoutManager.LayoutParams
        val spanIndex = params.spanIndex
        // A null view type (no adapter) or an unknown one matches no branch, so the cell gets no
        // offsets.
        when (viewType) {
            SpecialProductsAdapter.ItemType.NORMAL.ordinal -> {
                // The left gap applies only in span 0; every other span index gets a right gap
                // instead.
                if (spanIndex == 0) {
                    outRect.left = spacingHorizontal
                }
                else{
                    outRect.right = spacingHorizontal
                }

                if (!isInFirstRow(itemPosition, spanIndex)) {
                    outRect.top = spacingVertical
                }
            }
            SpecialProductsAdapter.ItemType.BIG.ordinal -> {
                outRect.left = spacingHorizontal
                outRect.right = spacingHorizontal

                if (!isInFirstRow(itemPosition, spanIndex)) {
                    outRect.top = spacingVertical
                }
            }
        }
    }

    private companion object {
        /**
         * True when itemPosition <= spanIndex. For example, position 1 in span 1 gives 1 - 2 = -1,
         * so it is in the first row; position 3 in span 1 gives 1, so it is not.
         */
        private fun isInFirstRow(
            itemPosition: Int,
            spanIndex: Int,
        ): Boolean = (itemPosition - (spanIndex + 1)) < 0
    }
}
