/*
 * Read-only adapter for a kit's contents, where each row shows the item's preview, title, count
 * with weight, and a separate count label.
 */
package ru.cynetro.mybox.presentation.features.servicekit

import android.view.ViewGroup
import app.ui.binding.KitItemBinding
import app.ui.extensions.setProductCount
import app.ui.extensions.setProductCountWithWeight
import app.ui.extensions.setVisibleIf
import ru.cynetro.mybox.domain.models.CompositionItem
import ru.cynetro.mybox.presentation.base.BaseListAdapter
import ru.cynetro.mybox.presentation.base.BaseViewHolder2
import ru.mybox.app.R

class ServiceKitContentAdapter :
    BaseListAdapter<CompositionItem, ServiceKitContentAdapter.ProductKitViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductKitViewHolder {
        return ProductKitViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ProductKitViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Declared without inner, so it holds no reference to the adapter and binds from the item
     * alone.
     */
    class ProductKitViewHolder(parent: ViewGroup) :
        BaseViewHolder2<KitItemBinding, CompositionItem>(
            parent,
            R.layout.item_service_kit_content
        ) {
        override val binding = KitItemBinding.bind(itemView)

        override fun KitItemBinding.onBind(item: CompositionItem) {
            kitItemPreview.setCompositionItem(item)
            kitItemTitleText.setText(item.title)
            kitItemWeightText.setProductCountWithWeight(item.itemsCount, item.weight)

            // Show count if != 1
            val count = item.count ?: 0.0
            // A null count becomes 0.0, which is not 1.0, so such rows still show the label; only
            // a count of exactly 1.0 hides it.
            kitItemCountText.setProductCount(count)
            kitItemCountText.setVisibleIf { count != 1.0 }
        }
    }

    companion object
}
