/*
 * Shows cart items that were flagged invalid, one row per CartInvalidBundle.Item. Each bind looks
 * the item up in the current cart through cartProvider and falls back to the item's own cartItem
 * if it is not found. The row shows product details, the quantity and the price. It adds a
 * struck-through old price for the price-change reasons and dims the row by product availability.
 * The remove button passes the item's cartItem to the callback registered with setCallbacks.
 */
package ru.cynetro.mybox.presentation.features.cart.invalid

import android.text.style.StrikethroughSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import app.ui.binding.CartItemBinding
import app.cart.CartRepository
import app.ui.extensions.formatPrice
import app.ui.extensions.gone
import app.ui.extensions.setAlphaByAvailability
import app.ui.extensions.setPrice
import app.ui.extensions.setProductCount
import app.ui.extensions.setProductCountWithWeight
import app.ui.extensions.visible
import ru.cynetro.mybox.domain.models.CartInvalidBundle
import ru.cynetro.mybox.domain.models.CartItem
import ru.cynetro.mybox.domain.models.ProductType
import ru.cynetro.mybox.domain.models.itemById
import ru.cynetro.mybox.presentation.base.BaseListAdapter
import ru.cynetro.mybox.presentation.base.BaseViewHolder2
import ru.mybox.app.R

/**
 * cartProvider is read on every bind, so a row shows the cart as it is at bind time, not when the
 * list was submitted.
 */
class CartInvalidAdapter(private val cartProvider: CartRepository) : BaseListAdapter<CartInvalidBundle.Item, CartInvalidAdapter.CartInvalidViewHolder>() {

    override fun onBindViewHolder(holder: CartInvalidViewHolder, position: Int) {
        holder.bindItem(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartInvalidViewHolder {
        return CartInvalidViewHolder(parent)
    }

    /**
     * Null until setCallbacks is called, and remove clicks do nothing while it is null. Holders
     * read this field only when clicked, so a later setCallbacks also reaches rows that already
     * exist.
     */
    private var callbacks: Callbacks? = null

    fun setCallbacks(callbacks: Callbacks) {
        this.callbacks = callbacks
    }

    inner class CartInvalidViewHolder(parent: ViewGroup) :
        BaseViewHolder2<CartItemBinding, CartInvalidBundle.Item>(parent, R.layout.item_cart_invalid) {

        override val binding: CartItemBinding = CartItemBinding.bind(itemView)

        init {
            binding.apply {
                // The listener is set once per holder, not on every bind. It reads holder.item
                // when clicked, so it follows whatever item the recycled holder was last bound to.
                buttonCartItemRemove.setOnClickListener { onRemoveClick(this@CartInvalidAdapter, this@CartInvalidViewHolder, it) }
            }
        }

        override fun bind(binding: CartItemBinding, item: CartInvalidBundle.Item) = binding.run {
            // Prefer the current state of the item in the cart, fall back to the invalid snapshot
            val cartItem = cartProvider.getCart().itemById(item.cartItem.id) ?: item.cartItem
            val product = cartItem.product
            productPreview.setProduct(product)
            textViewCartItemTitle.text = product.title
            val itemsCount = product.itemsCount
            if (itemsCount != null) {
                textViewCartItemWeight.setProductCountWithWeight(itemsCount, product.weight)
                textViewCartItemWeight.visible()
            } else {
                textViewCartItemWeight.gone()
            }
            // Composition text is shown only for WOK and PIZZA products with non-empty text. Every
            // other case hides the view, so a recycled row never keeps text from an earlier
            // product.
            if (product.type == ProductType.WOK || product.type == ProductType.PIZZA) {
                val content = product.getSelectedCompositionAsText(cartItem.composition)
                if (!content.isNullOrEmpty()) {
                    textViewCartItemContent.text = content
                    textViewCartItemContent.visible()
                } else {
                    textViewCartItemContent.gone()
                }
            } else {
                textViewCartItemContent.gone()
            }
            textViewCartItemCount.setProductCount(cartItem.quantity)
            textViewCartItemPrice.setPrice(cartItem.price)

            // The old price comes from item.cartItem, while the price above comes from cartItem,
            // which may be the cart's current copy. For example, a cartItem of 300 and a cart
            // entry of 350 show 350 with 300 struck through.
            if (item.reason == CartInvalidBundle.InvalidReason.PRICE_CHANGED || item.reason == CartInvalidBundle.InvalidReason.PRICE_AND_ACTIVE_CHANGED) {
                textViewCartItemOldPrice.apply {
                    text = buildSpannedString {
                        inSpans(StrikethroughSpan()) {
                            append(item.cartItem.price.formatPrice())
                        }
                    }
                    visible()
                }
            } else {
                textViewCartItemOldPrice.gone()
            }

            // All three areas are dimmed together, so the picture, texts and prices share one
            // availability state.
            productPreview.setAlphaByAvailability(product)
            containerCartItemContent.setAlphaByAvailability(product)
            containerCartItemPrices.setAlphaByAvailability(product)
        }

        //region listeners
        private fun onRemoveClick(adapter: CartInvalidAdapter, holder: CartInvalidViewHolder, view: View) {
            // Passes the invalid item's own cartItem, not the cart copy that bind may have
            // displayed.
            adapter.callbacks?.removeItemCallback?.invoke(holder.item.cartItem)
        }
        //endregion listeners
    }

    data class Callbacks(
        val removeItemCallback: (CartItem) -> Unit
    )

}
