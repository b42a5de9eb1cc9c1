/*
 * Shows repeatable products as cards on the item_product layout, where each RepeatedItem wraps a
 * ProductDetail; these cards have no favorite marker. A RepeatItemViewHolder is created per view.
 * It takes the preview and cart button state from the whole RepeatedItem, and the title, count and
 * availability from its product. The cart quantity comes from CartRepository on each bind. Card
 * clicks go to Callbacks.repeatItemCallback, read at click time, while the cart button's callbacks
 * are fixed when its holder is created, so setCallbacks should precede the first layout.
 */
package ru.cynetro.mybox.presentation.features.dashboard

import android.view.View
import android.view.ViewGroup
import app.cart.CartRepository
import app.ui.binding.CartProductItemBinding
import app.ui.extensions.setAlphaByAvailability
import app.ui.extensions.setClickableIfAvailable
import app.ui.extensions.setProductCountWithWeight
import app.ui.extensions.gone
import app.ui.extensions.visible
import app.ui.extensions.setVisibleIf
import ru.cynetro.mybox.domain.models.ProductDetail
import ru.cynetro.mybox.domain.models.RepeatedItem
import ru.cynetro.mybox.presentation.base.BaseListAdapter
import ru.cynetro.mybox.presentation.base.BaseViewHolder2
import ru.cynetro.mybox.presentation.views.CartButton2
import ru.mybox.app.R

class RepeatListAdapter(
    private val cartProvider: CartRepository
) : BaseListAdapter<RepeatedItem, RepeatListAdapter.RepeatItemViewHolder>() {

    /**
     * While null, clicks are ignored and holders created in that time get no cart button
     * callbacks.
     */
    private var callbacks: Callbacks? = null

    override fun onBindViewHolder(holder: RepeatItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RepeatItemViewHolder {
        return RepeatItemViewHolder(parent)
    }

    fun setCallbacks(callbacks: Callbacks) {
        this.callbacks = callbacks
    }

    inner class RepeatItemViewHolder(
        parent: ViewGroup
    ) : BaseViewHolder2<CartProductItemBinding, RepeatedItem>(parent, R.layout.item_product) {
        override val binding: CartProductItemBinding = CartProductItemBinding.bind(itemView)

        init {
            itemView.setOnClickListener { onItemClick(this@RepeatListAdapter, this, it) }
            binding.buttonCart.also {
                it.callbacks = callbacks?.cartButton2Callbacks
            }
            itemView.layoutParams = itemView.layoutParams.apply {
                // Width is 45% of the display regardless of the list's own width, e.g. 1080 px
                // gives 486 px.
                width = (itemView.resources.displayMetrics.widthPixels * 0.45).toInt()
            }
            binding.textViewProductTitle.apply {
                setLines(2)
                setMaxLines(2)
            }
        }

        /**
         * Availability comes from the wrapped ProductDetail; the disabled overlay shows exactly
         * when activeAndAvailable is false, and clickability and alpha follow the same product.
         */
        private fun handleActiveStatus(itemBinding: CartProductItemBinding, product: ProductDetail) {
            itemView.setClickableIfAvailable(product)
            itemBinding.productPreview.setAlphaByAvailability(product)
            itemBinding.containerProductItemContent.setAlphaByAvailability(product)
            itemBinding.productDisabledOverlay.root.setVisibleIf { !product.activeAndAvailable }
        }

        override fun CartProductItemBinding.onBind(
            item: RepeatedItem
        ) {
            val product = item.product
            // The preview and the cart button receive the whole RepeatedItem rather than only its
            // product.
            productPreview.showRepeatedItem(item)
            textViewProductTitle.text = product.title
            val itemsCount = product.itemsCount
            // A null items count hides the count-and-weight line whatever the weight is.
            if (itemsCount != null) {
                textViewProductCountAndWeight.apply {
                    setProductCountWithWeight(itemsCount, product.weight)
                    visible()
                }
            } else {
                textViewProductCountAndWeight.gone()
            }
            handleActiveStatus(this, product)
            buttonCart.also {
                // The quantity is read fresh on each bind, so the button reflects cart changes
                // only after the item is bound again.
                it.bindRepeatedItem(item, cartProvider.getProductQuantity(product.id))
            }
        }

        private fun onItemClick(adapter: RepeatListAdapter, viewHolder: RepeatItemViewHolder, view: View) {
            adapter.callbacks?.repeatItemCallback?.invoke(viewHolder.item)
        }
    }

    data class Callbacks(
        val repeatItemCallback: (RepeatedItem) -> Unit,
        val cartButton2Callbacks: CartButton2.Callbacks,
    )

    companion object
}
