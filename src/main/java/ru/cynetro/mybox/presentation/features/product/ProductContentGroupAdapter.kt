/*
 * Shows the items of a composition group as list rows, each with a preview, title, count with
 * weight, and count. The view holder is an inner class, so its click listener and divider check
 * can read the adapter's callback and item list. The adapter itself only supplies the item for
 * each position.
 */
package ru.cynetro.mybox.presentation.features.product

import android.view.ViewGroup
import app.ui.binding.CompositionItemBinding
import app.ui.extensions.setProductCount
import app.ui.extensions.setProductCountWithWeight
import app.ui.extensions.setVisibleOrInvisible
import ru.cynetro.mybox.domain.models.CompositionItem
import ru.cynetro.mybox.presentation.base.BaseListAdapter
import ru.cynetro.mybox.presentation.base.BaseViewHolder2
import ru.mybox.app.R

internal class ProductContentGroupAdapter : BaseListAdapter<CompositionItem, ProductContentGroupAdapter.CompositionItemViewHolder>() {
    
    /**
     * Defaults to a no-op, so clicks before setItemClickCallback do nothing. The click listener
     * reads this field on every click, so a later setter call also reaches rows that were already
     * created.
     */
    private var compositionItemCallback: (CompositionItem) -> Unit = {}

    fun setItemClickCallback(callback: (CompositionItem) -> Unit) {
        compositionItemCallback = callback
    }

    override fun onBindViewHolder(holder: CompositionItemViewHolder, position: Int) {
        with(holder) { bind(getItem(position)) }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CompositionItemViewHolder(parent)
    
    inner class CompositionItemViewHolder(parent: ViewGroup) : BaseViewHolder2<CompositionItemBinding, CompositionItem>(
        parent,
        R.layout.item_product_content_group
    ) {

        override val binding = CompositionItemBinding.bind(itemView)

        init {
            itemView.setOnClickListener { compositionItemCallback.invoke(item) }
        }

        override fun CompositionItemBinding.onBind(item: CompositionItem) {
            productPreview.setCompositionItem(item)
            textViewCompositionItemTitle.text = item.title
            textViewCompositionItemWeight.setProductCountWithWeight(item.itemsCount, item.weight)
            // A null count is shown as zero.
            textViewCompositionItemCount.setProductCount(item.count ?: 0.0)

            // The divider is hidden on the first item of the list
            val isFirst = item == items.first()
            // The check uses ==, so any item equal to the first one also gets its divider hidden.
            viewCompositionItemDivider.setVisibleOrInvisible { !isFirst }
        }
    }
}
