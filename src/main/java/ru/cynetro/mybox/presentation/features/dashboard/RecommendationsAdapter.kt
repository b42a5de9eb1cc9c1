/*
 * Shows recommended products as cards built on the item_product layout, each filled from a
 * ProductShort by a ProductViewHolder. On every bind the holder reads the product's cart quantity
 * from CartRepository and its favorite entry from FavoritesRepository. Both values are current
 * only as of that bind and change on screen only when the item is bound again. Card clicks go to
 * Callbacks.itemCallback. The cart button receives Callbacks.cartButton2Callbacks when its holder
 * is created, so setCallbacks has to run before the list creates its first holders.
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
import repository.FavoritesRepository
import ru.cynetro.mybox.domain.models.ProductShort
import ru.cynetro.mybox.presentation.base.BaseListAdapter
import ru.cynetro.mybox.presentation.base.BaseViewHolder2
import ru.cynetro.mybox.presentation.views.CartButton2
import ru.mybox.app.R

class RecommendationsAdapter(
    private val cartProvider: CartRepository,
    private val favoritesRepository: FavoritesRepository
) : BaseListAdapter<ProductShort, RecommendationsAdapter.ProductViewHolder>() {

    /**
     * Null until setCallbacks runs; while it is null, card clicks do nothing and holders created
     * in that time get no cart button callbacks.
     */
    private var callbacks: Callbacks? = null

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        return ProductViewHolder(parent)
    }

    /**
     * A later call changes item clicks at once, because clicks read this field each time, but cart
     * buttons of holders already created keep the callbacks they were given in init.
     */
    fun setCallbacks(callbacks: Callbacks) {
        this.callbacks = callbacks
    }

    inner class ProductViewHolder(parent: ViewGroup) : BaseViewHolder2<CartProductItemBinding, ProductShort>(
        parent, R.layout.item_product
    ) {
        override val binding: CartProductItemBinding = CartProductItemBinding.bind(itemView)

        init {
            itemView.setOnClickListener { onItemClick(this@RecommendationsAdapter, this, it) }
            binding.buttonCart.also {
                it.callbacks = callbacks?.cartButton2Callbacks
            }
            // Each card takes 45% of the display width, not of the parent: a 1080 px wide display
            // gives (1080 * 0.45).toInt() = 486 px.
            itemView.layoutParams = itemView.layoutParams.apply {
                width = (itemView.resources.displayMetrics.widthPixels * 0.45).toInt()
            }
            binding.textViewProductTitle.apply {
                // Fixing the title at exactly two lines gives every title the same height, short
                // or long.
                setLines(2)
                setMaxLines(2)
            }
        }

        private fun handleActiveStatus(itemBinding: CartProductItemBinding, product: ProductShort) {
            itemView.setClickableIfAvailable(product)
            itemBinding.productPreview.setAlphaByAvailability(product)
            itemBinding.containerProductItemContent.setAlphaByAvailability(product)
            itemBinding.productDisabledOverlay.root.setVisibleIf { !product.activeAndAvailable }
        }

        private fun bindFavorite(itemBinding: CartProductItemBinding, product: ProductShort) {
            itemBinding.productPreview.updateFavorite(
                favoritesRepository.findFavoriteItem(product.id, null),
                editable = false
            )
        }

        override fun CartProductItemBinding.onBind(
            product: ProductShort
        ) {
            productPreview.showProductShort(product, false)
            textViewProductTitle.text = product.title
            val itemsCount = product.itemsCount
            // Without an items count the count-and-weight line is hidden entirely, even when a
            // weight is present.
            if (itemsCount != null) {
                textViewProductCountAndWeight.apply {
                    setProductCountWithWeight(itemsCount, product.weight)
                    visible()
                }
            } else {
                textViewProductCountAndWeight.gone()
            }
            handleActiveStatus(this, product)
            // The quantity is looked up again on every bind, so the button shows the cart as it
            // stood when this item was bound.
            buttonCart.bindProductShort(product, cartProvider.getProductQuantity(product.id))
            bindFavorite(this, product)
        }

        private fun onItemClick(adapter: RecommendationsAdapter, viewHolder: ProductViewHolder, view: View) {
            // The callbacks field is read at click time, so a listener set after this holder was
            // created still receives the click.
            adapter.callbacks?.itemCallback?.invoke(viewHolder.item)
        }
    }

    data class Callbacks(
        val itemCallback: (ProductShort) -> Unit,
        val cartButton2Callbacks: CartButton2.Callbacks,
    )

    companion object
}
