/*
 * A quantity stepper that lets the user pick how many of a product or existing cart item to take,
 * then confirm it. setProduct and setCartItem store the source, starting quantity and limit, and
 * updateViews redraws the count, total price, button states and profit. Plus and minus change the
 * quantity in place. The add button passes the quantity to whichever callback matches the source
 * kind. A view flipper switches between content, spinner and loading independently of this state.
 */
package ru.cynetro.mybox.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.CartButtonBinding2
import app.ui.extensions.formatInteger
import app.ui.extensions.gone
import app.ui.extensions.invisible
import app.ui.extensions.setPriceText
import app.ui.extensions.visible
import ru.cynetro.mybox.domain.models.CartItem
import ru.cynetro.mybox.domain.models.ProductDetail
import ru.cynetro.mybox.domain.models.ProductType
import ru.cynetro.mybox.domain.models.common.Price
import ru.cynetro.mybox.utils.Vibration
import ru.mybox.app.R

class CartButton3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Wraps what the button is selling so price and type checks read from one detail, while the
     * subclass decides which callback fires and how minus behaves.
     */
    sealed class CartSource {

        abstract var detail: ProductDetail

        val price: Price?
            get() = detail.price

        fun isSetOrCompilation(): Boolean {
            return detail.type == ProductType.SET || detail.type == ProductType.COMPILATION
        }

        /**
         * The detail setter writes through to product, so updateProduct replaces the product this
         * source reports.
         */
        class ProductSource(var product: ProductDetail) : CartSource() {
            override var detail: ProductDetail
                get() = product
                set(value) {
                    product = value
                }
        }

        // Keeps its own copy of the product; the cart item itself is left untouched
        class CartItemSource(val item: CartItem) : CartSource() {
            override var detail: ProductDetail = item.product
        }
    }

    private val binding: CartButtonBinding2 = CartButtonBinding2.inflate(LayoutInflater.from(context), this, true)

    private var source: CartSource? = null
    private var callbacks: CartCallbacks? = null
    private var quantity: Int = DEFAULT_QUANTITY
    private var maxQuantity: Int = DEFAULT_MAX_QUANTITY
    /**
     * Total for the chosen quantity, or 0 without a source or price; for example, price value 250
     * and quantity 3 give 750.
     */
    private val price: Int
        get() = (source?.price?.value ?: 0) * quantity
    /**
     * Saving against buying the contained items separately: contentItemsPrice 1200, price 1000 and
     * quantity 2 give 400; a result of zero or below is hidden by updateProfit.
     */
    private val profit: Int
        get() = ((source?.detail?.contentItemsPrice ?: 0) - (source?.price?.value
            ?: 0)) * quantity

    init {
        with(binding) {
            buttonMinus.setOnClickListener {
                onMinusClicked()
            }

            buttonPlus.setOnClickListener {
                onPlusClicked()
            }

            buttonAdd.setOnClickListener {
                onConfirmClicked()
            }
        }
    }

    /**
     * The public setters go through here so the view is redrawn once source, quantity and limit
     * have all been replaced.
     */
    private fun setState(source: CartSource, quantity: Int, maxQuantity: Int) {
        this.source = source
        this.quantity = quantity
        this.maxQuantity = maxQuantity
        updateViews()
    }

    private fun updateProfit() {
        source?.let { s ->
            if (s.isSetOrCompilation()) {
                val profit = this.profit
                if (profit > 0) {
                    val profitString =
                        context.getString(R.string.product_profit, formatInteger(profit))
                    binding.textViewProfit.text = profitString
                    binding.textViewProfit.visible()
                } else {
                    binding.textViewProfit.gone()
                }
            }
        }
    }

    private fun onConfirmClicked() {
        // Zero is accepted, so a cart item reduced to zero still reports quantity 0 through
        // onItemClick.
        if (quantity in 0..maxQuantity) {
            invokeCallback()
            Vibration.vibrate(context, Vibration.Type.ProductCartActionClicked)
        }
    }

    private fun onMinusClicked() {
        // Quantity stops at 0, where updateViews shows the remove label instead of a price.
        if (quantity > 0) {
            quantity--
            updateViews()
            Vibration.vibrate(context, Vibration.Type.ProductCartActionClicked)
        }
    }

    private fun onPlusClicked() {
        if (quantity < maxQuantity) {
            quantity++
            updateViews()
            Vibration.vibrate(context, Vibration.Type.ProductCartActionClicked)
        }
    }

    private fun invokeCallback() {
        source?.run {
            when (this) {
                is CartSource.ProductSource -> {
                    callbacks?.onProductClick?.invoke(detail, quantity)
                }
                is CartSource.CartItemSource -> {
                    callbacks?.onItemClick?.invoke(item, quantity)
                }
            }
        }
    }

    private fun updateViews() {
        // A positive quantity shows count, total and button states; zero shows the remove label
        // and hides the minus button and the profit line.
        if (quantity > 0) {
            binding.textViewCount.text = quantity.toString()
            binding.textViewPrice.setPriceText(price)
            source?.let { s ->
                when (s) {
                    is CartSource.ProductSource -> {
                        // A product being added cannot go below 1, so zero is reachable only from
                        // a cart item.
                        binding.buttonMinus.isEnabled = quantity > 1
                    }
                    is CartSource.CartItemSource -> {
                        binding.buttonMinus.isEnabled = true
                        binding.buttonMinus.visible()
                    }
                }
            }
            binding.buttonPlus.isEnabled = quantity < maxQuantity
            updateProfit()
        } else {
            binding.textViewCount.text = quantity.toString()
            binding.textViewPrice.text = context.getString(R.string.action_remove)
            binding.buttonMinus.invisible()
            binding.textViewProfit.gone()
        }
    }

    fun setCartItem(cartItem: CartItem) {
        setState(CartSource.CartItemSource(cartItem), cartItem.quantity, DEFAULT_MAX_QUANTITY)
    }

    fun setProduct(product: ProductDetail, maxQuantity: Int) {
        // For simple products the passed count is subtracted from 100, so 30 leaves a limit of 70;
        // other types get 100.
        val max = if (product.isSimple) DEFAULT_MAX_QUANTITY - maxQuantity else DEFAULT_MAX_QUANTITY
        setState(CartSource.ProductSource(product), DEFAULT_QUANTITY, max)
    }

    fun showLoading() {
        binding.viewFlipperButton.displayedChild = VIEW_CHILD_LOADING
        binding.lottieAnimationDone.playAnimation()
    }

    fun updateProduct(product: ProductDetail) {
        // With no source set yet nothing is stored, but the view is still redrawn.
        source?.detail = product
        updateViews()
    }

    fun showContent() {
        binding.viewFlipperButton.displayedChild = VIEW_CHILD_CONTENT
    }

    fun showSpinner() {
        binding.viewFlipperButton.displayedChild = VIEW_CHILD_SPINNER
    }

    fun setCallbacks(callbacks: CartCallbacks?) {
        this.callbacks = callbacks
    }

    class CartCallbacks(
        val onProductClick: ((ProductDetail, Int) -> Unit)?,
        val onItemClick: ((CartItem, Int) -> Unit)?
    )

    companion object {
        const val DEFAULT_QUANTITY = 1
        const val DEFAULT_MAX_QUANTITY = 100

        private const val VIEW_CHILD_CONTENT = 0
        private const val VIEW_CHILD_SPINNER = 1
        private const val VIEW_CHILD_LOADING = 2
    }
}
