/*
 * Shows recommended products in the cart as a list. Each row gets its preview, title, weight and a
 * cart button whose quantity is read from the cart repository when the row is bound. A payload
 * rebind changes only the button count. Clicks on the row and on its cart button go to the
 * Callbacks, which must be set before rows are created, because each view holder reads them once
 * in its init block.
 */
package ru.cynetro.mybox.presentation.features.cart

import android.view.View
import android.view.ViewGroup
import app.cart.CartRepository
import app.ui.binding.ProductItemBinding
import app.ui.extensions.setProductWeight
import repository.FavoritesRepository
import javax.inject.Inject
import ru.cynetro.mybox.domain.models.ProductShort
import ru.cynetro.mybox.presentation.base.BaseProductsAdapter
import ru.cynetro.mybox.presentation.base.BaseViewHolder
import ru.cynetro.mybox.presentation.views.CartButton2
import ru.mybox.app.R
import app.util.pairOf

class CartRecommendationAdapter @Inject constructor(
    cartProvider: CartRepository,
    favoritesRepository: FavoritesRepository,
) : BaseProductsAdapter<ProductShort, CartRecommendationAdapter.RecommendationViewHolder>(
    cartProvider, favoritesRepository
) {
    /**
     * Stays null until setCallbacks is called. While it is null, row clicks do nothing and new
     * rows get no cart button callbacks.
     */
    private var callbacks: Callbacks? = null

    /**
     * Replaces the items and rebuilds the id-to-position map together. If an id appears twice,
     * toMap keeps the last index, so ids [5, 7, 5] give {5=2, 7=1}.
     */
    fun submitProducts(products: List<ProductShort>) {
        setItems(products)
        // Maps each product id to its position in the list.
        setPositions(products.mapIndexed { index, product ->
            pairOf(product.id, index)
        }.toMap())
    }

    override fun onBindViewHolder(holder: RecommendationViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onBindViewHolder(
        holder: RecommendationViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // This partial-rebind path passes the payloads through, so the holder can update only the
        // cart count instead of rebinding the whole row.
        holder.bind(getItem(position), payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendationViewHolder {
        return RecommendationViewHolder(parent)
    }

    fun setCallbacks(callbacks: Callbacks) {
        this.callbacks = callbacks
    }

    inner class RecommendationViewHolder(
        parent: ViewGroup,
    ) : BaseViewHolder<ProductItemBinding, ProductShort, BaseProductsAdapter.Payloads.Payload>(
        parent,
        R.layout.item_product_recommendation
    ) {
        override val binding: ProductItemBinding = ProductItemBinding.bind(itemView)

        init {
            itemView.setOnClickListener { onItemClick(this@CartRecommendationAdapter, this, it) }
            // This is copied once, when the holder is created. Calling setCallbacks later does not
            // reach holders that already exist.
            binding.cartButton.callbacks = callbacks?.cartButton2Callbacks
        }

        override fun bindItem(
            binding: ProductItemBinding,
            item: ProductShort,
        ) {
            binding.productPreview.setProduct(item)
            binding.productTitle.text = item.title
            binding.productWeight.setProductWeight(item.weight.toDouble())
            // The quantity comes from the cart at bind time, so a full rebind always shows the
            // current count.
            val quantity = this@CartRecommendationAdapter.cartProvider.getProductQuantity(item.id)
            binding.cartButton.bindProductShort(item, quantity)
        }

        private fun onItemClick(
            adapter: CartRecommendationAdapter,
            holder: RecommendationViewHolder,
            view: View,
        ) {
            // holder.item is the product bound last. Nothing happens if no callbacks are set.
            adapter.callbacks?.productCallback?.invoke(holder.item)
        }

        override fun bindPayload(binding: ProductItemBinding, payload: BaseProductsAdapter.Payloads.Payload) {
            // Only the count changes here; the title, weight and preview keep the values from the
            // last full bind.
            binding.cartButton.setCount(payload.count)
        }
    }

    data class Callbacks(
        val productCallback: (ProductShort) -> Unit,
        val cartButton2Callbacks: CartButton2.Callbacks,
    )
}
