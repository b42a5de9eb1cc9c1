/*
 * Shows special products in two cell layouts, chosen per item by isBigImage. getItemViewType and
 * onCreateViewHolder share ItemType ordinals as view types. Full binds fill every view and read
 * the cart quantity from the cart repository. Payload binds update only the cart button count.
 * submitProducts stores the list together with an id-to-index map. Call setCallbacks before
 * holders are created, because each holder hands the cart button its callbacks once, in its init
 * block.
 */
package ru.cynetro.mybox.presentation.features.special

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cart.CartRepository
import app.ui.binding.CartProductItemBinding
import app.ui.binding.ViewCartProductItemBinding
import app.ui.extensions.gone
import app.ui.extensions.setAlphaByAvailability
import app.ui.extensions.setClickableIfAvailable
import app.ui.extensions.setProductCountWithWeight
import app.ui.extensions.setVisibleIf
import app.ui.extensions.visible
import repository.FavoritesRepository
import ru.cynetro.mybox.domain.models.ProductShort
import ru.cynetro.mybox.presentation.base.BaseProductsAdapter
import ru.cynetro.mybox.presentation.base.BaseViewHolder
import ru.cynetro.mybox.presentation.views.CartButton2
import ru.cynetro.mybox.presentation.views.ProductPreview
import ru.mybox.app.R

class SpecialProductsAdapter(
    cartProvider: CartRepository,
    favoritesRepository: FavoritesRepository,
) : BaseProductsAdapter<ProductShort, RecyclerView.ViewHolder>(
    cartProvider,
    favoritesRepository
) {


    /**
     * Stays null until setCallbacks is called. Holders created while it is null pass null to their
     * cart button and keep that. Click listeners read it at click time, so they pick up later
     * changes.
     */
    private var callbacks: Callbacks? = null

    fun setCallbacks(callbacks: Callbacks) {
        this.callbacks = callbacks
    }

    /**
     * The id-to-index map is built with toMap, so a repeated id keeps its last index. For example,
     * [A, B, A] maps A to 2 and B to 1.
     */
    fun submitProducts(products: List<ProductShort>) {
        setItems(products)
        setPositions(products.mapIndexed { index, productShort -> productShort.id to index }
            .toMap())
    }

    /**
     * Holders of any other type are left unbound here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProductBigViewHolder -> holder.bind(getItem(position))
            is ProductViewHolder -> holder.bind(getItem(position))
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // Holders of any other type fall back to the base payload handling.
        when (holder) {
            is ProductBigViewHolder -> holder.bindWithPayloads(getItem(position), payloads)
            is ProductViewHolder -> holder.bindWithPayloads(getItem(position), payloads)
            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Accepts only ordinals that getItemViewType returns; any other value throws.
        return when (viewType) {
            ItemType.NORMAL.ordinal -> ProductViewHolder(parent)
            ItemType.BIG.ordinal -> ProductBigViewHolder(parent)
            else -> throw IllegalStateException(
                "Unknown view type: $viewType"
            )
        }
    }

    /**
     * Returns the enum ordinal, so reordering ItemType changes the view type numbers.
     * ProductSpacingDecoration compares the same ordinals, so the two stay in step.
     */
    override fun getItemViewType(position: Int): Int = getItem(position)
        .run {
            when {
                isBigImage() -> ItemType.BIG
                else -> ItemType.NORMAL
            }
        }
        .ordinal

    enum class ItemType {
        NORMAL,
        BIG
    }

    inner class ProductBigViewHolder(parent: ViewGroup) :
        BaseViewHolder<ViewCartProductItemBinding, ProductShort, BaseProductsAdapter.Payloads.Payload>(
            parent,
            R.layout.item_product_2
        ) {
        override val binding = ViewCartProductItemBinding.bind(itemView)

        init {
            // item is read when the click happens, so the listener reports whichever product was
            // bound last.
            itemView.setOnClickListener { view ->
                this@SpecialProductsAdapter.callbacks?.productCallback?.invoke(item)
            }
            // The callbacks are captured once, at creation; later setCallbacks calls never reach
            // this button.
            binding.buttonCart.setCallbacks(this@SpecialProductsAdapter.callbacks?.cartButton2Callbacks)
        }

        private fun bindProductViews(binding: ViewCartProductItemBinding, ps: ProductShort) =
            with(binding) {
                itemView.setClickableIfAvailable(ps)
                productPreview.setAlphaByAvailability(ps)
                containerProductItemContent.setAlphaByAvailability(ps)
                // The disabled overlay is shown exactly when the product is not
                // activeAndAvailable. The preview and content are faded by the same availability.
                productDisabled.root.setVisibleIf { !ps.activeAndAvailable }
            }

        override fun bindViews(binding: ViewCartProductItemBinding, item: ProductShort) {
            with(binding) {
                productPreview.showProductShort(item)
                textViewProductTitle.text = item.title
                // A null itemsCount hides the count-and-weight text; otherwise it shows the count
                // together with the weight.
                item.itemsCount?.let {
                    textViewProductCountAndWeight.setProductCountWithWeight(it, item.weight)
                    textViewProductCountAndWeight.visible()
                } ?: textViewProductCountAndWeight.gone()
                bindProductViews(this, item)
                // The quantity is fetched from the cart repository on every full bind.
                val quantity = cartProvider.getProductQuantity(item.id)
                buttonCart.bindProductShort(item, quantity)
            }
        }

        override fun bindPayload(
            binding: ViewCartProductItemBinding,
            payload: BaseProductsAdapter.Payloads.Payload,
        ) {
            // Only the cart count changes on a payload bind; the title, preview and availability
            // keep their last full bind.
            binding.buttonCart.setCount(payload.count)
        }
    }

    /**
     * Follows the same flow as ProductBigViewHolder but uses the item_product layout, its binding,
     * and an overlay named productDisabledOverlay.
     */
    inner class ProductViewHolder(parent: ViewGroup) :
        BaseViewHolder<CartProductItemBinding, ProductShort, BaseProductsAdapter.Payloads.Payload>(
            parent,
            R.layout.item_product
        ) {
        override val binding = CartProductItemBinding.bind(itemView)

        init {
            // As in the big holder, the product is resolved at click time.
            itemView.setOnClickListener { view ->
                this@SpecialProductsAdapter.callbacks?.productCallback?.invoke(item)
            }
            binding.buttonCart.setCallbacks(this@SpecialProductsAdapter.callbacks?.cartButton2Callbacks)
        }

        private fun bindProductViews(binding: CartProductItemBinding, ps: ProductShort) =
            with(binding) {
                itemView.setClickableIfAvailable(ps)
                productPreview.setAlphaByAvailability(ps)
                containerProductItemContent.setAlphaByAvailability(ps)
                productDisabledOverlay.root.setVisibleIf { !ps.activeAndAvailable }
            }

        override fun bindViews(binding: CartProductItemBinding, item: ProductShort) {
            with(binding) {
                productPreview.showProductShort(item)
                textViewProductTitle.text = item.title
                item.itemsCount?.let {
                    textViewProductCountAndWeight.setProductCountWithWeight(it, item.weight)
                    textViewProductCountAndWeight.visible()
                } ?: textViewProductCountAndWeight.gone()
                bindProductViews(this, item)
                // The quantity is read fresh each full bind; payload binds take the count from the
                // payload instead.
                val quantity = cartProvider.getProductQuantity(item.id)
                buttonCart.bindProductShort(item, quantity)
            }
        }

        override fun bindPayload(
            binding: CartProductItemBinding,
            payload: BaseProductsAdapter.Payloads.Payload,
        ) {
            binding.buttonCart.setCount(payload.count)
        }
    }

    /**
     * productCallback receives the tapped product. cartButton2Callbacks is handed to each cart
     * button when its holder is created.
     */
    data class Callbacks(
        val productCallback: (ProductShort) -> Unit,
        val cartButton2Callbacks: CartButton2.Callbacks,
    )
}
