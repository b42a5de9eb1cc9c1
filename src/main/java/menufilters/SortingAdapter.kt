/*
 * Shows the sorting options with a check on the selected one. The adapter holds the selection,
 * which is set from outside with setSelected or by a row click, and each bound row compares its
 * item's id with it.
 */
package menufilters

import android.view.ViewGroup
import app.ui.binding.SortingItemBinding
import app.ui.extensions.setVisibleOrInvisible
import ru.cynetro.mybox.domain.models.ProductSorting
import ru.cynetro.mybox.presentation.base.BaseListAdapter
import ru.cynetro.mybox.presentation.base.BaseViewHolder2
import ru.mybox.app.R

/**
 * The sorting choices of the filters sheet: one is selected at a time (its check shows); a click
 * selects the row and hands it to the callback.
 */
class SortingAdapter : BaseListAdapter<ProductSorting, SortingAdapter.SortingViewHolder>() {

    private var callback: ((ProductSorting) -> Unit)? = null

    private var selected: ProductSorting? = null

    fun setCallback(callback: (ProductSorting) -> Unit) {
        this.callback = callback
    }

    /**
     * Sends no redraw, so rows already on screen keep their check until they are bound again.
     */
    fun setSelected(sorting: ProductSorting?) {
        selected = sorting
    }

    fun set(list: List<ProductSorting>) = setItems(list)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortingViewHolder = SortingViewHolder(parent)

    override fun onBindViewHolder(holder: SortingViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class SortingViewHolder(parent: ViewGroup) :
        BaseViewHolder2<SortingItemBinding, ProductSorting>(parent, R.layout.sorting_item) {

        override val binding = SortingItemBinding.bind(itemView)

        init {
            binding.root.setOnClickListener {
                selected = item
                // Rebinds every row so the old check hides and the new one shows; the callback
                // then gets the same item.
                notifyDataSetChanged()
                callback?.invoke(item)
            }
        }

        override fun SortingItemBinding.onBind(item: ProductSorting) {
            titleText.text = item.title
            // Matches by id, not by equality; a null selection checks no row, and invisible keeps
            // the icon's space.
            checkIcon.setVisibleOrInvisible { item.id == selected?.id }
        }
    }
}
