/*
 * Shows favorite products in a two-column grid where big-image products fill a whole row and the
 * rest share rows in pairs. submitFavorites diffs the incoming list against the held items,
 * replaces them, dispatches the changes and records each product id's position through the base
 * adapter. The isBigImage flag drives both the span size in createLayoutManager and the view type,
 * so cell width and layout always match. Both holders read the shared Callbacks, but the cart
 * button ones are captured at holder creation, so setCallbacks should run before the list is
 * shown. Payload binds only refresh the cart button count.
 */
package ru.cynetro.mybox.presentation.features.favorites

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.setAlphaByAvailability
import app.ui.extensions.setClickableIfAvailable
import app.ui.extensions.setProductCountWithWeight
import app.ui.extensions.setVisibleIf
import app.ui.extensions.gone
import app.ui.extensions.visible
import app.util.pairOf
import repository.FavoritesRepository
import diff.DiffUtilCallbackFactory
import app.cart.CartRepository
import ru.cynetro.mybox.domain.models.FavoriteItem
import ru.cynetro.mybox.domain.models.FavoritesList
import ru.cynetro.mybox.domain.models.ProductDetail
import ru.cynetro.mybox.presentation.base.BaseProductsAdapter
import ru.cynetro.mybox.presentation.base.BaseViewHolder
import ru.cynetro.mybox.presentation.views.CartButton2
import ru.mybox.app.R
import app.ui.binding.ViewCartProductItemBinding
import app.ui.binding.CartProductItemBinding

@Suppress("PropertyName", "LocalVariableName")
class FavoritesProductsAdapter(
    cartProvider: CartRepository,
    favoritesRepository: FavoritesRepository,
    private val diffUtilCallbackFactory: DiffUtilCallbackFactory
) :
    BaseProductsAdapter<FavoriteItem, RecyclerView.ViewHolder>(cartProvider, favoritesRepository) {

    companion object {
        /**
         * Column count of the grid and also the span a big item takes, so a big item always sits
         * alone in its row; GridSpacingItemDecoration relies on the same value.
         */
        const val SPAN_COUNT = 2
    }

    private var callbacks: Callbacks? = null

    /**
     * The ordinals serve as view type ids here and in GridSpacingItemDecoration, so reordering the
     * entries changes those ids.
     */
    enum class ItemType {
        NORMAL,
        BIG
    }

    /**
     * Example: items normal, big, normal get spans 1, 2, 1; the big item does not fit beside the
     * first, so it moves to the next row and each of the three items ends up in its own row.
     */
    fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        val manager = GridLayoutManager(context, SPAN_COUNT)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(i: Int) = if (getItem(i).product.isBigImage) SPAN_COUNT else 1
        }
        return manager
    }

    /**
     * The diff must be computed before the held list is replaced, because the callback compares
     * currentItems() with the new items; dispatching after the replacement lets the notify calls
     * see the new data.
     */
    fun submitFavorites(favoritesList: FavoritesList) {
        val items = favoritesList.items

        // calculateDiff runs synchronously on the calling thread.
        val diff = DiffUtil.calculateDiff(diffUtilCallbackFactory.createCallback(currentItems(), items))
        mutableItems().clear()
        mutableItems().addAll(items)
        diff.dispatchUpdatesTo(this)

        // сохраним позиции товаров в списке
        val positions = favoritesList.items.mapIndexed { index: Int, item: FavoriteItem -> pairOf(item.product.id, index) }
        // Maps product id to list index; an empty list gives an empty map, and if an id repeats,
        // toMap keeps its later index.
        setProductPositions(positions.toMap())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (holder is ProductBigViewHolder) {
            holder.bind(getItem(i))
        } else if (holder is ProductViewHolder) {
            holder.bind(getItem(i))
        }
    }

    /**
     * Holders of other types fall back to the base adapter's payload handling.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int, payloads: MutableList<Any>) {
        if (holder is ProductBigViewHolder) {
            holder.bind(getItem(i), payloads)
        } else if (holder is ProductViewHolder) {
            holder.bind(getItem(i), payloads)
        } else {
            super.onBindViewHolder(holder, i, payloads)
        }
    }

    /**
     * Big-image items return ordinal 1, all others ordinal 0.
     */
    override fun getItemViewType(i: Int) = (if (getItem(i).product.isBigImage) ItemType.BIG else ItemType.NORMAL).ordinal

    /**
     * Here i is the view type from getItemViewType, not a position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder =
        when (i) {
            ItemType.NORMAL.ordinal -> ProductViewHolder(parent)
            ItemType.BIG.ordinal -> ProductBigViewHolder(parent)
            else -> error("Unknown view type: $i")
        }

    fun setCallbacks(callbacks: Callbacks) {
        this.callbacks = callbacks
    }

    inner class ProductViewHolder(parent: ViewGroup) : BaseViewHolder<CartProductItemBinding, FavoriteItem, BaseProductsAdapter.Payloads.Payload>(
        parent,
        R.layout.item_product
    ) {

        override val binding = CartProductItemBinding.bind(itemView)

        init {
            // The lambda reads callbacks and item at click time, so it uses the latest callbacks
            // and the currently bound item.
            itemView.setOnClickListener { callbacks?.favoriteItemCallback?.invoke(item) }
            // Captured once when the holder is created; holders made before setCallbacks keep a
            // null value here.
            binding.buttonCart.setCallbacks(callbacks?.cartButton2Callbacks)
        }

        override fun CartProductItemBinding.onBind(favoriteItem: FavoriteItem) {
            val product = favoriteItem.product

            productPreview.showFavoriteItem(favoriteItem)

            textViewProductTitle.text = product.title

            val count = product.itemsCount
            if (count != null) {
                textViewProductCountAndWeight.setProductCountWithWeight(count, product.weight)
                textViewProductCountAndWeight.visible()
            } else {
                textViewProductCountAndWeight.gone()
            }

            // The cart quantity is read from the repository on every full bind, by product id.
            buttonCart.bindFavoriteItem(favoriteItem, cartRepository().getProductQuantity(product.id))

            handleActiveStatus(product)
        }

        /**
         * Only the cart count changes, which avoids rebinding the image and texts.
         */
        override fun CartProductItemBinding.onBindPayload(payload: BaseProductsAdapter.Payloads.Payload) {
            buttonCart.setCount(payload.count)
        }

        /**
         * Clickability, dimming and the disabled overlay all follow the product's availability;
         * the overlay shows when activeAndAvailable is false.
         */
        private fun CartProductItemBinding.handleActiveStatus(detail: ProductDetail) {
            itemView.setClickableIfAvailable(detail)
            productPreview.setAlphaByAvailability(detail)
            containerProductItemContent.setAlphaByAvailability(detail)
            productDisabledOverlay.root.setVisibleIf { !detail.activeAndAvailable }
        }
    }

    /**
     * Full-width variant using item_product_2, bound the same way as ProductViewHolder; its
     * disabled overlay is named productDisabled.
     */
    inner class ProductBigViewHolder(parent: ViewGroup) :
        BaseViewHolder<ViewCartProductItemBinding, FavoriteItem, BaseProductsAdapter.Payloads.Payload>(parent, R.layout.item_product_2) {
        override val binding = ViewCartProductItemBinding.bind(itemView)

        init {
            itemView.setOnClickListener { callbacks?.favoriteItemCallback?.invoke(item) }
            binding.buttonCart.setCallbacks(callbacks?.cartButton2Callbacks)
        }

        override fun ViewCartProductItemBinding.onBind(favoriteItem: FavoriteItem) {
            val product = favoriteItem.product

            productPreview.showFavoriteItem(favoriteItem)

            textViewProductTitle.text = product.title

            val count = product.itemsCount
            if (count != null) {
                textViewProductCountAndWeight.setProductCountWithWeight(count, product.weight)
                textViewProductCountAndWeight.visible()
            } else {
                textViewProductCountAndWeight.gone()
            }

            buttonCart.bindFavoriteItem(favoriteItem, cartRepository().getProductQuantity(product.id))

            handleActiveStatus(product)
        }

        override fun ViewCartProductItemBinding.onBindPayload(payload: BaseProductsAdapter.Payloads.Payload) {
            buttonCart.setCount(payload.count)
        }

        private fun ViewCartProductItemBinding.handleActiveStatus(detail: ProductDetail) {
            itemView.setClickableIfAvailable(detail)
            productPreview.setAlphaByAvailability(detail)
            containerProductItemContent.setAlphaByAvailability(detail)
            productDisabled.root.setVisibleIf { !detail.activeAndAvailable }
        }
    }

    data class Callbacks(
        val favoriteItemCallback: (FavoriteItem) -> Unit,
        val cartButton2Callbacks: CartButton2.Callbacks
    )
}
