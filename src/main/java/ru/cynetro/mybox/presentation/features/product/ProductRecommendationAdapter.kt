/*
 * Shows recommended products as cards with a preview, title, weight and cart button, and keeps
 * each card's cart count current. A full bind reads the count from the cart repository. A payload
 * bind only resets the cart button count. setProducts hands both the list and an id-to-position
 * map to the base adapter, which updateCartItemAdded relies on for single-product updates. The row
 * click reads the callbacks when the click happens, but the cart button callbacks are copied once
 * per holder.
 */
package ru.cynetro.mybox.presentation.features.product

import android.view.ViewGroup
import app.cart.CartRepository
import app.ui.binding.ProductItemBinding
import app.ui.extensions.setProductWeight
import repository.FavoritesRepository
import ru.cynetro.mybox.domain.models.ProductShort
import ru.cynetro.mybox.presentation.base.BaseProductsAdapter
import ru.cynetro.mybox.presentation.base.BaseViewHolder
import ru.cynetro.mybox.presentation.views.CartButton2
import ru.mybox.app.R

class ProductRecommendationAdapter(
    cartProvider: CartRepository,
    favoritesRepository: FavoritesRepository
) : BaseProductsAdapter<ProductShort, ProductRecommendationAdapter.RecommendationViewHolder>(
    cartProvider,
    favoritesRepository
) {
    private var callbacks: Callbacks? = null

    /**
     * With duplicate ids toMap keeps the last index, so [a, b, a] maps a to 2 and b to 1.
     */
    fun setProducts(products: List<ProductShort>) {
        submitList(products)
        // Maps each product id to its position in the list
        submitItemPositions(products.mapIndexed { index, product -> product.id to index }.toMap())
    }

    /**
     * The product whose cart quantity just changed: its row, if shown here, takes the new count.
     */
    fun setProductId(productId: String) = updateCartItemAdded(productId)

    /**
     * Only later clicks see the new product callback; cart buttons of holders that already exist
     * keep the callbacks they got at creation.
     */
    fun setCallbacks(callbacks: Callbacks) {
        this.callbacks = callbacks
    }

    override fun onBindViewHolder(holder: RecommendationViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Used for partial updates: the payloads go to the holder's bind together with the item
     * instead of a plain rebind.
     */
    override fun onBindViewHolder(
        holder: RecommendationViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder.bind(getItem(position), payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendationViewHolder {
        return RecommendationViewHolder(parent)
    }

    inner class RecommendationViewHolder(parent: ViewGroup) :
        BaseViewHolder<ProductItemBinding, ProductShort, BaseProductsAdapter.Payloads.Payload>(
            parent,
            R.layout.item_product_recommendation
        ) {
        override val binding = ProductItemBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                // Passes the item this holder is bound to at click time, so recycled holders
                // report their current product.
                callbacks?.productCallback?.invoke(item)
            }
            with(binding) {
                // Read once, when the holder is created, unlike the click callback above.
                cartButton.callbacks = callbacks?.cartButton2Callbacks
            }
        }

        override fun bindViews(binding: ProductItemBinding, product: ProductShort) {
            with(binding) {
                productPreview.setProduct(product)
                productTitle.text = product.title
                // The product weight is converted to Double for setProductWeight.
                productWeight.setProductWeight(product.weight.toDouble())
                // The count comes from the cart repository at bind time, not from the
                // ProductShort, so a rebind always shows the latest cart state.
                val count = cartRepository.getProductQuantity(product.id)
                cartButton.bindProductShort(product, count)
            }
        }

        override fun bindPayload(binding: ProductItemBinding, payload: BaseProductsAdapter.Payloads.Payload) {
            // Only the cart count changes; the preview, title and weight keep what the last full
            // bind set.
            binding.cartButton.setCount(payload.count)
        }
    }

    data class Callbacks(
        val productCallback: (ProductShort) -> Unit,
        val cartButton2Callbacks: CartButton2.Callbacks
    )
}
