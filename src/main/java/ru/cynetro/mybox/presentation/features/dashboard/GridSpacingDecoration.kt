/*
 * Adds spacing around dashboard product cells in a grid RecyclerView. The sizes come from
 * dimension resources read once at construction. getItemOffsets picks insets from the item's view
 * type and span index: regular products get an outer side inset by column, and big products get
 * both sides. Either kind also gets top spacing unless the row sits right under a category item.
 * Other view types keep the default offsets.
 */
package ru.cynetro.mybox.presentation.features.dashboard

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.mybox.app.R

class GridSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val horizontalSpacing = context.resources.getDimensionPixelSize(
        R.dimen.dashboard_product_spacing_horizontal
    )
    private val verticalSpacing = context.resources.getDimensionPixelSize(
        R.dimen.dashboard_product_spacing_vertical
    )

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position gets no extra spacing.
        if (position == RecyclerView.NO_POSITION) return

        val type = parent.adapter?.getItemViewType(position)
        // This cast assumes the RecyclerView uses a GridLayoutManager. Other layout params throw
        // ClassCastException.
        val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
        val spanIndex = layoutParams.spanIndex

        // View types are matched against DashboardItem.Type ordinals, so the adapter has to report
        // ordinals as its view types.
        when (type) {
            DashboardItem.Type.PRODUCT.ordinal -> {
                if (spanIndex == 0) {
                    outRect.left = horizontalSpacing    // Left column: space on the left
                } else {
                    outRect.right = horizontalSpacing   // Right column: space on the right
                }
                if (!isCategoryAbove(parent, position, spanIndex)) {
                    outRect.top = verticalSpacing
                }
            }
            DashboardItem.Type.PRODUCT_BIG.ordinal -> {
                outRect.right = horizontalSpacing
                outRect.left = horizontalSpacing
                if (!isCategoryAbove(parent, position, spanIndex)) {
                    outRect.top = verticalSpacing
                }
            }
        }
    }

    private fun isCategoryAbove(recyclerView: RecyclerView, position: Int, spanIndex: Int): Boolean {
        val adapter = recyclerView.adapter ?: return false
        // position - (spanIndex + 1) is the item just before the first cell of this row. For
        // position 5 in span 1 it checks position 3, and for position 4 in span 0 it also checks
        // position 3, so both cells of a row get the same top spacing.
        val abovePosition = position - (spanIndex + 1)
        return adapter.getItemViewType(abovePosition) == DashboardItem.Type.CATEGORY.ordinal
    }
}
