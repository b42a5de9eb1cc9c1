/*
 * Lists the options of a switch group as cards, one chosen at a time. The card whose id matches
 * the current item is marked selected, and the card matching the default item shows a marker.
 * Clicking another card only reports it through the callback. The adapter does not change its own
 * selection: the owner has to call setCurrentItem and then refresh the rows. Both the selection
 * and the marker are worked out only when a row is bound.
 */
package ru.cynetro.mybox.presentation.features.product

import android.view.ViewGroup
import app.ui.binding.CompositionItemBinding4 as CompositionItemBinding
import app.ui.extensions.loadImage
import app.ui.extensions.setProductWeight
import app.ui.extensions.setVisibleIf
import ru.cynetro.mybox.domain.models.CompositionItem
import ru.cynetro.mybox.domain.models.ProductCompositionItem
import ru.cynetro.mybox.domain.models.common.parseAsColor
import ru.cynetro.mybox.presentation.base.BaseListAdapter
import ru.cynetro.mybox.presentation.base.BaseViewHolder2
import ru.mybox.app.R

class ProductSwitchGroupAdapter :
    BaseListAdapter<CompositionItem, ProductSwitchGroupAdapter.CompositionItemViewHolder>() {

    private var defaultItem: ProductCompositionItem? = null
    private var currentItem: ProductCompositionItem? = null
    /**
     * Stays a no-op until setItemState supplies a callback, so clicks before that are ignored.
     */
    private var compositionItemCallback: (CompositionItem) -> Unit = {}

    fun setItemState(
        defaultItem: ProductCompositionItem?,
        currentItem: ProductCompositionItem?,
        callback: (CompositionItem) -> Unit
    ) {
        this.defaultItem = defaultItem
        // Without a current item the default one is treated as selected
        this.currentItem = currentItem ?: defaultItem
        compositionItemCallback = callback
    }

    /**
     * Unlike setItemState there is no fallback to the default, so null leaves no card selected; no
     * refresh happens here either.
     */
    fun setCurrentItem(currentItem: ProductCompositionItem?) {
        this.currentItem = currentItem
    }

    override fun onBindViewHolder(holder: CompositionItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompositionItemViewHolder {
        return CompositionItemViewHolder(parent)
    }

    inner class CompositionItemViewHolder(parent: ViewGroup) :
        BaseViewHolder2<CompositionItemBinding, CompositionItem>(
            parent,
            R.layout.item_product_switch_group
        ) {

        override val binding = CompositionItemBinding.bind(itemView)

        init {
            // Uses the item bound at click time, so recycled holders report the right option.
            itemView.setOnClickListener { onItemClicked(item) }
        }

        private fun onItemClicked(item: CompositionItem) {
            // Clicking the card that is already selected reports nothing, so the owner only hears
            // about real switches.
            if (!isCurrentItem(item))
                compositionItemCallback(item)
        }

        override fun bindItem(binding: CompositionItemBinding, item: CompositionItem) {
            with(binding) {
                cardViewCompositionItem.isSelected = isCurrentItem(item)
                // The default marker is independent of selection, so the default card keeps it
                // even while another card is selected.
                imageViewCompositionItemDefault.setVisibleIf { isDefaultItem(item) }

                cardViewCompositionItem.setCardBackgroundColor(item.color.parseAsColor())
                imageViewCompositionItem.loadImage(item.image, true)
                textViewCompositionItemTitle.text = item.title
                textViewCompositionItemWeight.setProductWeight(item.weight)
            }
        }

        /**
         * Matching is by id only: a CompositionItem counts as the default when its id equals the
         * default entry's compositionItemId.
         */
        private fun isDefaultItem(item: CompositionItem) = item.id == defaultItem?.compositionItemId

        private fun isCurrentItem(item: CompositionItem) =
            item.id == this@ProductSwitchGroupAdapter.currentItem?.compositionItemId
    }

}
