/*
 * Shows a cart button with the product count and a total price built from a CartRequest and the
 * User's delivery settings. Callers push data through updateCart, which stores both objects, plays
 * an animation when the count grows, writes both texts, then refreshes the loader and the
 * visibility. Visibility combines contentVisible, set by setContentVisible, with whether the cart
 * holds any positive-priced item. Each refresh also reports that active state to the listener.
 */
package ru.cynetro.mybox.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.CartButtonBinding3 as CartButtonBinding
import app.ui.extensions.setPriceText
import app.ui.extensions.setProductCount
import app.ui.extensions.setVisibleIf
import app.ui.extensions.setVisibleOrInvisible
import ru.cynetro.mybox.data.remote.request.CartRequest
import ru.cynetro.mybox.domain.models.DeliveryType
import ru.cynetro.mybox.domain.models.User
import ru.cynetro.mybox.domain.models.common.isPositive

class CartButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var user: User? = null
    private var cartRequest: CartRequest? = null
    private var loading = false
    private var contentVisible: Boolean = false
    private val viewBinding: CartButtonBinding =
        CartButtonBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Count from the previous bind; null until the first one, so the first update never animates.
     */
    private var lastQuantity: Int? = null
    /**
     * Invoked on every visibility refresh, even when the active value is unchanged.
     */
    private var onActiveChangeCallback: (active: Boolean) -> Unit = {}

    private fun handleState() {
        viewBinding.loaderButton.setVisibleIf { loading }
        viewBinding.stateData.setVisibleIf { !loading }
    }

    private fun handleVisibility() {
        val isEmpty = isCartEmpty()
        // empty and not loading
        val byLoadingEmpty = !loading && isEmpty

        // Active while loading or while some item has a positive price; not loading with only
        // zero-priced items gives false.
        val active = !byLoadingEmpty
        val visibility = contentVisible && active

        onActiveChangeCallback(active)
        setVisibleOrInvisible { visibility }
    }

    private fun isCartEmpty(): Boolean {
        // A null request, null items or only non-positive prices all count as empty.
        return cartRequest?.items?.filter { it.price.isPositive }.isNullOrEmpty()
    }

    private fun bind(user: User?, cartRequest: CartRequest) {
        this.user = user
        this.cartRequest = cartRequest
        loading = false
        val prevQuantity = lastQuantity
        val newQuantity = getQuantity()
        prevQuantity?.let { old ->
            if (newQuantity > old) {
                animateQuantityIncrease()
            }
        }
        lastQuantity = newQuantity
        viewBinding.apply {
            textTotalCount.setProductCount(newQuantity)
            textTotalSum.setPriceText(price = getPrice())
        }
        handleState()
        handleVisibility()
    }

    private fun getPrice(): Int {
        var result = 0
        cartRequest?.items?.let { cartItemRequests ->
            result = cartItemRequests.map { cartItem -> cartItem.price.value * cartItem.quantity }
                .sum()
            if (result > 0) {
                var deliveryAddressPrice = 0
                var deliveryAddressIncrease = 0
                var freeDeliveryPrice = 0
                // Charges apply only for DELIVERY with a positive subtotal; missing delivery info
                // leaves each charge at zero.
                if (user?.deliveryType == DeliveryType.DELIVERY) {
                    user?.deliveryAddress?.deliveryZone?.deliveryInfo?.let { deliveryInfo ->
                        deliveryAddressPrice = deliveryInfo.freeDeliveryPrice?.value ?: 0
                        freeDeliveryPrice = deliveryInfo.price?.value ?: 0
                        deliveryAddressIncrease = deliveryInfo.increase?.value ?: 0
                    }
                    // Subtotal 300, deliveryInfo.freeDeliveryPrice 500, deliveryInfo.price 100 and
                    // increase 20 give 300 + 100 + 20 = 420; subtotal 600 gives 620.
                    if (result < deliveryAddressPrice) {
                        result += freeDeliveryPrice
                    }
                    result += deliveryAddressIncrease
                }
            } else {
                result = 0
            }
        }
        return result
    }

    private fun getQuantity(): Int {
        var result = 0
        cartRequest?.items?.let { cartItemRequests ->
            result = cartItemRequests.filter { it.price.isPositive }.sumBy { cartItemRequest ->
                cartItemRequest.quantity
            }
        }
        return result
    }

    fun setContentVisible(isVisible: Boolean) {
        this.contentVisible = isVisible
        handleVisibility()
    }

    fun animateQuantityIncrease() {
        viewBinding.lottieAnimation.playAnimation()
    }

    fun updateCart(user: User?, cartRequest: CartRequest) {
        bind(user, cartRequest)
    }

    /**
     * Clicks are routed to the inner buttonRoot, so a listener set on this view fires from that
     * child.
     */
    override fun setOnClickListener(onClickListener: View.OnClickListener?) {
        viewBinding.buttonRoot.setOnClickListener(onClickListener)
    }

    fun setOnActiveChangeListener(onChange: (active: Boolean) -> Unit){
        onActiveChangeCallback = onChange
    }
}
