/*
 * Binds cart items to swipeable list rows and sends row actions back to the screen through a
 * `Callbacks` object. Each `CartViewHolder` attaches its click listeners once, when it is created,
 * and on every bind `onBind` fills the title, weight, count and content text. It then picks which
 * action views to show and stores whether the row may be swiped. Removing a row edits the
 * adapter's `items`, notifies the list and then calls `removeItemCallback`. The cart button's
 * callbacks are read only when a holder is created, so `setCallbacks` has to run before the list
 * creates any rows.
 */
package ru.cynetro.mybox.presentation.features.cart

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnPreDraw
import app.ui.binding.CartItemBinding2 as CartItemBinding
import app.ui.extensions.gone
import app.ui.extensions.setAlphaByActive
import app.ui.extensions.setClickableIfActive
import app.ui.extensions.setPrice
import app.ui.extensions.setProductCount
import app.ui.extensions.setProductCountWithWeight
import app.ui.extensions.visible
import ru.cynetro.mybox.domain.models.CartItem
import ru.cynetro.mybox.domain.models.ProductType
import ru.cynetro.mybox.domain.models.isAdds
import ru.cynetro.mybox.presentation.base.BaseListAdapter
import ru.cynetro.mybox.presentation.base.BaseViewHolder2
import ru.cynetro.mybox.presentation.views.CartButton2
import ru.mybox.app.R

class CartAdapter : BaseListAdapter<CartItem, CartAdapter.CartViewHolder>() {

    /**
     * Null until `setCallbacks` runs. Click handlers read it at click time, while the cart button
     * gets its part only once, in the holder's `init`.
     */
    private var callbacks: Callbacks? = null

    override fun onBindViewHolder(holder: CartViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CartViewHolder(parent)

    fun setCallbacks(callbacks: Callbacks) {
        this.callbacks = callbacks
    }

    /**
     * Inner, so it can reach the adapter's `callbacks`, `items` and `notifyItemRemoved`.
     */
    inner class CartViewHolder(parent: ViewGroup) : BaseViewHolder2<CartItemBinding, CartItem>(parent, R.layout.item_cart_product) {

        override val binding = CartItemBinding.bind(itemView)

        init {
            // These listeners are set once per holder, not on each bind. They read `holder.item`
            // when clicked, so they always act on the item bound at that moment.
            itemView.setOnClickListener { v -> handleCartItemClick(this@CartAdapter, this, v) }
            binding.cartButton.callbacks = callbacks?.cartButton2Callbacks
            binding.buttonChange.setOnClickListener { v -> handleChangeClick(this@CartAdapter, this, v) }
            binding.buttonRemove.setOnClickListener { v -> onRemoveClick(this, v) }
            binding.layoutDelete.setOnClickListener { v -> onDeleteClick(this, v) }
        }

        private fun handleCartItemClick(adapter: CartAdapter, holder: CartViewHolder, v: View) {
            (adapter.callbacks?.cartItemCallback)?.invoke(holder.item)
            holder.resetScroll()
        }

        private fun handleChangeClick(adapter: CartAdapter, holder: CartViewHolder, v: View) {
            adapter.callbacks?.changeItemCallback?.invoke(holder.item)
            holder.resetScroll()
        }

        /**
         * The remove button and the delete area both take the item out of the list. They also
         * scroll the row back, in case it was swiped open.
         */
        private fun onRemoveClick(holder: CartViewHolder, v: View) {
            holder.removeItem(holder.item)
            holder.resetScroll()
        }

        private fun onDeleteClick(holder: CartViewHolder, v: View) {
            holder.removeItem(holder.item)
            holder.resetScroll()
        }

        /**
         * The branches are checked in order, so an inactive service kit shows only the remove
         * button. An inactive item hides the cart button, whatever its `mutable` value.
         */
        private fun bindActions(binding: CartItemBinding, item: CartItem) {
            val type = item.product.type
            val active = item.product.active
            val mutable = item.mutable

            itemView.setClickableIfActive(item)

            when {
                !active -> {
                    binding.cartButton.gone()
                    binding.layoutImmutable.gone()
                    binding.buttonChange.gone()
                    binding.buttonRemove.visible()
                }
                type == ProductType.SERVICE_KIT -> {
                    binding.cartButton.gone()
                    binding.layoutImmutable.gone()
                    binding.buttonChange.visible()
                    binding.buttonRemove.gone()
                }
                !mutable -> {
                    binding.cartButton.gone()
                    binding.layoutImmutable.visible()
                    binding.buttonChange.gone()
                    binding.buttonRemove.gone()
                }
                else -> {
                    binding.cartButton.bindCartItem(item)
                    binding.cartButton.visible()
                    binding.layoutImmutable.gone()
                    binding.buttonChange.gone()
                    binding.buttonRemove.gone()
                }
            }

            // Only active, mutable items that are not add-ons can be swiped. The flag is stored as
            // a tag on `itemView` under `R.id.cartItemSwipeEnabled`.
            setSwipeEnabled(active && mutable && !type.isAdds())

            setupActionsBias(binding)
        }

        // Actions stick to the top when the content is taller than them, otherwise they are centered.
        private fun setupActionsBias(binding: CartItemBinding) = itemView.doOnPreDraw {
            // This runs in `doOnPreDraw`, after layout, so both heights are measured. For example,
            // content 120 px and actions 80 px give a bias of 0 (top), while equal heights give
            // 0.5 (centered).
            val contentHeight = binding.containerContent.height
            val actionsHeight = binding.containerActions.height
            val params = (binding.containerActions.layoutParams as ConstraintLayout.LayoutParams).apply {
                verticalBias = when {
                    contentHeight > actionsHeight -> 0.0F
                    else -> 0.5F
                }
            }
            binding.containerActions.layoutParams = params
        }

        private fun bindPreview(binding: CartItemBinding, item: CartItem) {
            binding.productPreview.setAlphaByActive(item)
            binding.containerContent.setAlphaByActive(item)
        }

        /**
         * Only pizza and wok items show text, and only when their selected composition gives a
         * non-empty string. Every other type hides it.
         */
        private fun bindContentText(binding: CartItemBinding, item: CartItem) {
            val product = item.product
            val productType = product.type
            when (productType) {
                ProductType.PIZZA,
                ProductType.WOK -> {
                    val compositionText = product.getSelectedCompositionAsText(item.composition)
                    if (compositionText.isNullOrEmpty()) {
                        binding.textContent.gone()
                    } else {
                        binding.textContent.text = compositionText
                        binding.textContent.visible()
                    }
                }
                ProductType.SET,
                ProductType.COMPILATION -> {
                    binding.textContent.gone()
                }
                ProductType.SERVICE_KIT,
                ProductType.SERVICE_ITEM -> {
                    binding.textContent.gone()
                }
                ProductType.SERVICE -> {
                    binding.textContent.gone()
                    // This runs after `onBind` has set up `textWeight`, so services end up without
                    // a weight line even when `itemsCount` is present.
                    binding.textWeight.gone()
                }
                else -> {
                    binding.textContent.gone()
                }
            }
        }

        /**
         * The item leaves `items` before `notifyItemRemoved`, so the list animates the row away.
         * The screen is told afterwards through `removeItemCallback`.
         */
        private fun removeItem(cartItem: CartItem) {
            val position = items.indexOf(cartItem)
            items.removeAt(position)
            notifyItemRemoved(position)
            callbacks?.removeItemCallback?.invoke(cartItem)
        }

        private fun resetScroll() {
            // A non-zero `scrollX` means the row is swiped open. Resetting it stops a recycled or
            // just-clicked row from staying open.
            if (itemView.scrollX != 0) {
                itemView.scrollTo(0, 0)
            }
        }

        private fun setSwipeEnabled(enabled: Boolean) = itemView.setTag(R.id.cartItemSwipeEnabled, enabled)

        /**
         * `bindContentText` must follow the weight setup so it can hide the weight for services.
         * `bindActions` runs last so the actions bias is measured with the final content.
         */
        override fun CartItemBinding.onBind(item: CartItem) {
            val product = item.product

            productPreview.setProduct(product)
            textTitle.text = product.title

            // With no `itemsCount`, the weight line is hidden.
            product.itemsCount?.let {
                textWeight.setProductCountWithWeight(it, product.weight)
                textWeight.visible()
            } ?: textWeight.gone()

            // Count and price are written here only for immutable items.
            if (item.mutable.not()) {
                textCount.setProductCount(item.quantity)
                textPrice.setPrice(item.differentPrice)
            }

            bindContentText(this, item)
            bindPreview(this, item)
            bindActions(this, item)
            resetScroll()
        }
    }

    /**
     * Four handlers: a row tap, the cart button's own callbacks, removal after the row has left
     * the list, and the change button on service kits.
     */
    data class Callbacks(val cartItemCallback: (CartItem) -> Unit,
                         val cartButton2Callbacks: CartButton2.Callbacks,
                         val removeItemCallback: (CartItem) -> Unit,
                         val changeItemCallback: (CartItem) -> Unit)
}
