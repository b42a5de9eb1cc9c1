package recycler

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import ru.mybox.app.R

/**
 * Swipe-to-delete for the cart's rows: a row whose view is tagged `R.id.cartItemSwipeEnabled` =
 * true can be swiped to the left; a full swipe removes it the way its delete area does (the
 * adapter takes the row out and reports the removal). Other rows don't move.
 */
class DividerItemDecorator(private val context: Context) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (viewHolder.itemView.getTag(R.id.cartItemSwipeEnabled) == true) ItemTouchHelper.LEFT else 0

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        viewHolder.itemView.findViewById<View>(R.id.layoutDelete)?.performClick()
    }
}
