/*
 * Lists a group's items as toggle rows, each showing a checked or unchecked icon, a title, a
 * weight and a price. A row is checked when its item is found by id in the selected list held
 * here. That list and the click callback are set through configure or setSelectedItems. Neither
 * call redraws rows, so the caller must notify the adapter afterward.
 */
package ru.cynetro.mybox.presentation.features.product

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.binding.CompositionItemBinding3
import app.ui.extensions.setPrice
import app.ui.extensions.setProductWeight
import ru.cynetro.mybox.domain.models.CompositionItem
import ru.cynetro.mybox.domain.models.ProductCompositionItem
import ru.cynetro.mybox.domain.models.findItemById
import ru.cynetro.mybox.presentation.base.BaseListAdapter
import ru.cynetro.mybox.presentation.base.BaseViewHolder2
import ru.mybox.app.R

internal class ProductMultiSwitchGroupAdapter : BaseListAdapter<CompositionItem, ProductMultiSwitchGroupAdapter.MultiSwitchItemViewHolder>() {

    /**
     * When this is null every row is unchecked, since the lookup in updateSelection then yields
     * null.
     */
    private var selectedItems: List<ProductCompositionItem>? = null
    private var compositionItemCallback: (CompositionItem) -> Unit = {}

    fun setSelectedItems(items: List<ProductCompositionItem>?) {
        this.selectedItems = items
    }
    
    fun configure(
        items: List<ProductCompositionItem>?,
        callback: (CompositionItem) -> Unit,
    ) {
        this.selectedItems = items
        this.compositionItemCallback = callback
    }

    override fun onBindViewHolder(holder: MultiSwitchItemViewHolder, position: Int) {
        with(holder) { bind(getItem(position)) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MultiSwitchItemViewHolder(parent)

    inner class MultiSwitchItemViewHolder(parent: ViewGroup) : BaseViewHolder2<CompositionItemBinding3, CompositionItem>(
        parent,
        R.layout.item_product_multi_switch_group
    ) {

        override val binding = CompositionItemBinding3.bind(itemView)

        init {
            // Reads the callback field at click time, so a callback set by configure after the
            // holder was created is still used.
            itemView.setOnClickListener { compositionItemCallback.invoke(item) }
        }

        override fun CompositionItemBinding3.onBind(item: CompositionItem) {
            // Selection is set on every bind because holders are reused; without it a recycled row
            // could keep the icon of the item it showed before.
            updateSelection(this, item)

            titleText.text = item.title
            weightText.setProductWeight(item.weight)
            priceText.setPrice(item.price)
        }

        private fun updateSelection(binding: CompositionItemBinding3, item: CompositionItem) {
            // Only the presence of a match matters here; the matched entry itself is not used
            // further.
            val selectedItem = selectedItems?.findItemById(item)
            val isSelected = selectedItem != null

            if (isSelected) {
                showChecked(binding)
            } else {
                showUnchecked(binding)
            }
        }

        private fun showChecked(binding: CompositionItemBinding3) {
            with (binding) {
                iconSwitch.background = ContextCompat.getDrawable(itemView.context, R.drawable.ic_check_border)
                iconSwitch.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_check))
            }
        }

        // Clears the image so a row reused from a checked item loses its check mark.
        private fun showUnchecked(binding: CompositionItemBinding3) {
            with (binding) {
                iconSwitch.background = ContextCompat.getDrawable(itemView.context, R.drawable.ic_uncheck_border)
                iconSwitch.setImageDrawable(null)
            }
        }
    }
}
