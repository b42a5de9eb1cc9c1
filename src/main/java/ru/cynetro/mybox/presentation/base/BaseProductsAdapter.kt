package ru.cynetro.mybox.presentation.base

import androidx.recyclerview.widget.RecyclerView
import app.cart.CartRepository
import repository.FavoritesRepository
import ru.cynetro.mybox.domain.models.FavoriteItem

/**
 * A list adapter of product rows. It keeps each product's position (set by the subclass when it
 * submits its items), so a change of a product's cart quantity or favourite state updates only
 * that row, with a [Payloads] payload.
 */
abstract class BaseProductsAdapter<T, VH : RecyclerView.ViewHolder>(
    protected val cartProvider: CartRepository,
    protected val favoritesRepository: FavoritesRepository,
) : BaseListAdapter<T, VH>() {

    sealed class Payloads {
        /** The product's quantity in the cart. */
        class Payload(val count: Int) : Payloads()

        /** The product's favourite, null when it is not a favourite. */
        class FavoritePayload(val favoriteItem: FavoriteItem?) : Payloads()
    }

    private val productPositions = HashMap<String, Int>()

    fun cartRepository(): CartRepository = cartProvider

    protected val cartRepository: CartRepository get() = cartProvider

    fun setProductPositions(positions: Map<String, Int>) {
        productPositions.clear()
        productPositions.putAll(positions)
    }

    fun setPositions(positions: Map<String, Int>) = setProductPositions(positions)

    fun submitItemPositions(positions: Map<String, Int>) = setProductPositions(positions)

    fun updateCategoryCounts(positions: Map<String, Int>) = setProductPositions(positions)

    private fun notifyProduct(productId: String, payload: Payloads) {
        val position = productPositions[productId] ?: return
        if (position in 0 until itemCount) notifyItemChanged(position, payload)
    }

    fun updateCartItemAdded(productId: String) =
        notifyProduct(productId, Payloads.Payload(cartProvider.getProductQuantity(productId)))

    fun updateCartItemRemoved(productId: String) =
        notifyProduct(productId, Payloads.Payload(cartProvider.getProductQuantity(productId)))

    fun updateFavorite(productId: String) =
        notifyProduct(productId, Payloads.FavoritePayload(favoritesRepository.findFavoriteItem(productId, null)))

    /** Rebinds the product's row whole. */
    fun highlightProduct(productId: String) {
        val position = productPositions[productId] ?: return
        if (position in 0 until itemCount) notifyItemChanged(position)
    }

    /** Takes the product's row out of the list; the rows after it move up by one. */
    fun removeProduct(productId: String) {
        val position = productPositions.remove(productId) ?: return
        if (position !in 0 until itemCount) return
        items.removeAt(position)
        productPositions.entries.forEach { if (it.value > position) it.setValue(it.value - 1) }
        notifyItemRemoved(position)
    }

    fun currentItems(): List<T> = items.toList()

    fun mutableItems(): MutableList<T> = items

    /**
     * An empty payload list binds the row whole (the two-argument onBindViewHolder).
     */
    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty() || holder !is BaseViewHolder<*, *, *>) {
            onBindViewHolder(holder, position)
        } else {
            @Suppress("UNCHECKED_CAST")
            (holder as BaseViewHolder<*, Any?, *>).bindWithPayloads(getItem(position), payloads)
        }
    }
}
