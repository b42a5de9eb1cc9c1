/*
 * Adapter for the offer list, where each row shows a composition item with a cart button for
 * picking a quantity. Rows come from submitItems, while selected quantities arrive separately
 * through setItems; binding a row looks the item up in that selected list and hands the quantity
 * it finds to the button. Button callbacks are stored by setCallbacks and read once per holder in
 * its init block, so they must be set before holders are created.
 */
package ru.cynetro.mybox.presentation.features.servicekit

import android.view.ViewGroup
import app.ui.binding.KitItemBinding2
import app.ui.extensions.setProductCountWithWeight
import ru.cynetro.mybox.domain.models.CompositionItem
import ru.cynetro.mybox.domain.models.ProductCompositionItem
import ru.cynetro.mybox.domain.models.findItemById
import ru.cynetro.mybox.presentation.base.BaseListAdapter
import ru.cynetro.mybox.presentation.base.BaseViewHolder2
import ru.cynetro.mybox.presentation.views.CartButton2
import ru.mybox.app.R

class CountableAdapter : BaseListAdapter<CompositionItem, CountableAdapter.CountableViewHolder>() {
    private var callbacks: Callbacks? = null
    /**
     * Null until setItems runs, and while it is null every row binds with quantity 0.
     */
    private var selectedItems: List<ProductCompositionItem>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountableViewHolder {
        return CountableViewHolder(parent)
    }

    override fun onBindViewHolder(holder: CountableViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    fun setCallbacks(callbacks: Callbacks) {
        this.callbacks = callbacks
    }

    /**
     * Java callers see this as setSelectedItems. It only stores the list and does not refresh any
     * row, so new quantities appear when rows are next bound.
     */
    @JvmName("setSelectedItems")
    fun setItems(items: List<ProductCompositionItem>) {
        this.selectedItems = items
    }

    data class Callbacks(
        val cartButton2Callbacks: CartButton2.Callbacks,
    )

    inner class CountableViewHolder(parent: ViewGroup) :
        BaseViewHolder2<KitItemBinding2, CompositionItem>(
            parent,
            R.layout.item_service_kit_countable
        ) {

        override val binding = KitItemBinding2.bind(itemView)

        init {
            binding.cartButton.callbacks = callbacks?.cartButton2Callbacks
        }

        override fun KitItemBinding2.onBind(item: CompositionItem) {
            productPreview.setCompositionItem(item)
            titleText.setText(item.title)
            weightText.setProductCountWithWeight(item.itemsCount, item.weight)
            cartButton.bindCompositionItem(item, findQuantity(item))
        }

        private fun findQuantity(item: CompositionItem): Int {
            // An item missing from the selected list yields 0, and so does every item while the
            // list is still null.
            return selectedItems?.findItemById(item)?.quantity ?: 0
        }
    }

    companion object
}
