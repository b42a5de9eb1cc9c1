/*
 * Shows the items of one composition group as rows with a title, a weight and a cart button whose
 * count comes from the list of already selected items. The adapter keeps the callbacks and the
 * selection, and its holders read them: callbacks once, when a holder is created, and the
 * selection each time a row is bound. So setItemsAndCallbacks has to run before any holder is
 * created. Changing the selection only shows up in rows bound after the change.
 */
package ru.cynetro.mybox.presentation.features.product

import android.view.ViewGroup
import app.ui.binding.CompositionItemBinding2
import app.ui.extensions.setProductWeight
import ru.cynetro.mybox.domain.models.CompositionItem
import ru.cynetro.mybox.domain.models.ProductCompositionItem
import ru.cynetro.mybox.domain.models.findItemById
import ru.cynetro.mybox.presentation.base.BaseListAdapter
import ru.cynetro.mybox.presentation.base.BaseViewHolder2
import ru.cynetro.mybox.presentation.views.CartButton2
import ru.mybox.app.R

class ProductCountableGroupAdapter :
        BaseListAdapter<CompositionItem, ProductCountableGroupAdapter.CountableItemViewHolder>() {

    private var callbacks: Callbacks? = null
    /**
     * A null selection makes every row show a quantity of 0.
     */
    private var selectedItems: List<ProductCompositionItem>? = null

    fun setItemsAndCallbacks(items: List<ProductCompositionItem>?, callbacks: Callbacks) {
        this.selectedItems = items
        this.callbacks = callbacks
    }

    /**
     * Does not notify the list, so the caller must trigger a rebind for visible rows to pick up
     * the new counts.
     */
    fun setSelectedItems(items: List<ProductCompositionItem>?) {
        this.selectedItems = items
    }

    override fun onBindViewHolder(holder: CountableItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountableItemViewHolder {
        return CountableItemViewHolder(parent)
    }

    inner class CountableItemViewHolder(parent: ViewGroup) :
            BaseViewHolder2<CompositionItemBinding2, CompositionItem>(
                    parent,
                    R.layout.item_product_countable_group
            ) {
        override val binding = CompositionItemBinding2.bind(itemView)

        init {
            with(binding) {
                // Read only here, at creation; a holder created while callbacks is still null
                // keeps a cart button with no callbacks.
                cartButtonCompositionItem.callbacks = callbacks?.cartButton2Callbacks
            }
        }

        override fun bindItem(binding: CompositionItemBinding2, item: CompositionItem) {
            with(binding){
                textViewCompositionItemTitle.text = item.title
                textViewCompositionItemWeight.setProductWeight(item.weight)
                cartButtonCompositionItem.bindCompositionItem(item, quantityOf(item))
            }
        }

        /**
         * Looks the row up in the selection with findItemById; with no selection or no match the
         * count falls back to 0.
         */
        private fun quantityOf(item: CompositionItem) =
                selectedItems?.findItemById(item)?.quantity ?: 0
    }

    data class Callbacks(
            val cartButton2Callbacks: CartButton2.Callbacks
    )

    companion object

}
