/*
 * Shows a list of SpecialProduct rows, each with the product preview, title, special price and,
 * when known, its item count with weight. The adapter creates a single holder type and hands it
 * the item at each position. The holder fills its binding from that item and resets every field
 * when there is no product.
 */
package app.promocode

import android.view.ViewGroup
import app.ui.binding.PromoCodeItemBinding
import app.ui.extensions.gone
import app.ui.extensions.setPrice
import app.ui.extensions.setProductCountWithWeight
import app.ui.extensions.visible
import ru.cynetro.mybox.domain.models.SpecialProduct
import ru.cynetro.mybox.presentation.base.BaseListAdapter
import ru.cynetro.mybox.presentation.base.BaseViewHolder2
import ru.mybox.app.R

class SpecialProductAdapter : BaseListAdapter<SpecialProduct, SpecialProductAdapter.SpecialProductViewHolder>() {

    inner class SpecialProductViewHolder(parent: ViewGroup) :
        BaseViewHolder2<PromoCodeItemBinding, SpecialProduct>(parent, R.layout.item_promocode_product) {

        /**
         * Bound once from itemView when the holder is created, then reused for every item bound to
         * it.
         */
        override val binding = PromoCodeItemBinding.bind(itemView)

        override fun PromoCodeItemBinding.onBind(item: SpecialProduct) {
            // A SpecialProduct whose product is null clears this row and hides its preview and weight.
            item.product?.let {
                productPreview.setProduct(it)
                // Made visible again because an earlier null-product bind on this recycled holder
                // may have hidden it.
                productPreview.visible()

                textViewPromocodeItemTitle.text = it.title

                // Shows the item's special price rather than any price held on the product itself.
                textViewPromocodeItemPrice.setPrice(item.specialPrice)

                val itemsCount = it.itemsCount
                // Count and weight appear together only when itemsCount is known; the weight is
                // passed on as a Double.
                if (itemsCount != null) {
                    textViewPromocodeItemWeight.setProductCountWithWeight(itemsCount, it.weight.toDouble())
                    textViewPromocodeItemWeight.visible()
                } else {
                    textViewPromocodeItemWeight.gone()
                }
            } ?: run {
                // Every field is reset because holders are reused, so otherwise the previous
                // product's text would stay on screen.
                productPreview.gone()
                textViewPromocodeItemTitle.text = null
                textViewPromocodeItemPrice.text = null
                textViewPromocodeItemWeight.gone()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SpecialProductViewHolder(parent)

    override fun onBindViewHolder(holder: SpecialProductViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
