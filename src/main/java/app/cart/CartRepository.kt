/*
 * Keeps the current cart and its request form in memory, loads both from PreferencesStore at
 * construction, and writes each back to it on every save. updateCart stores a cart and derives its
 * request from it. getCartRequest refreshes the stored request with the current checkout ids and
 * saves it again, or builds a request from the cart when none is stored. Both paths throw through
 * checkParams until a city id is available.
 */
package app.cart

import app.mybox.core.CheckoutIdsProvider
import app.prefs.PreferencesStore
import ru.cynetro.mybox.data.remote.request.CartItemRequest
import ru.cynetro.mybox.data.remote.request.CartRequest
import ru.cynetro.mybox.domain.models.Cart
import ru.cynetro.mybox.domain.models.CartItem

class CartRepository(
    private val prefs: PreferencesStore,
    private val paramsProvider: CheckoutIdsProvider,
) {
    private var cart: Cart? = prefs.cart
    private var cartRequest: CartRequest? = prefs.cartRequest

    private fun toCartItemRequest(item: CartItem): CartItemRequest =
        CartItemRequest(
            item.id,
            item.product.id,
            item.quantity,
            item.price,
            item.specialPrice,
            item.composition,
            item.specialId,
            item.promocodeId,
            item.freeQuantity,
            item.product.type
        )

    private fun toCartRequest(cart: Cart): CartRequest {
        checkParams()
        return CartRequest(
            paramsProvider.getCityId(),
            paramsProvider.getAddressId(),
            paramsProvider.getPointId(),
            paramsProvider.getSavedId(),
            cart.items.map { toCartItemRequest(it) }.toMutableList(),
            cart.promocodes?.map { it.id },
            cart.amount?.bonuses,
            paramsProvider.getDeliveryDateTime(),
            paramsProvider.getDeliveryType()
        )
    }

    /**
     * The first four positional copy arguments replace the city, address, point and saved ids, in
     * the same constructor order that toCartRequest uses.
     */
    private fun CartRequest.withParams(): CartRequest {
        checkParams()
        return copy(
            paramsProvider.getCityId(),
            paramsProvider.getAddressId(),
            paramsProvider.getPointId(),
            paramsProvider.getSavedId(),
            deliveryAt = paramsProvider.getDeliveryDateTime(),
            deliveryType = paramsProvider.getDeliveryType()
        ).also { updateCartRequest(it) }
    }

    private fun checkParams() {
        // error throws IllegalStateException, so no request is built or refreshed before a city id
        // is set.
        if (paramsProvider.getCityId() == null)
            error("Request params not initialized for user = ${prefs.user}")
    }

    private fun saveCart(cart: Cart) {
        this.cart = cart
        prefs.cart = cart
    }

    private fun saveCartRequest(cartRequest: CartRequest) {
        this.cartRequest = cartRequest
        prefs.cartRequest = cartRequest
    }

    fun updateCart(cart: Cart) {
        saveCart(cart)
        saveCartRequest(toCartRequest(cart))
    }

    fun clearCart() = updateCart(Cart.EMPTY_CART)

    fun getCart(): Cart = cart ?: Cart.EMPTY_CART

    /**
     * Reads the stored request as it is, without refreshing ids, and gives 0 when none is stored.
     */
    fun getProductQuantity(productId: String): Int =
        cartRequest?.let { CartRequest.productQuantity(it, productId) } ?: 0

    /**
     * A request built from the cart on this path is not saved, so the next call builds it again.
     */
    fun getCartRequest(): CartRequest = cartRequest?.withParams() ?: toCartRequest(getCart())

    fun updateCartRequest(cartRequest: CartRequest) {
        saveCartRequest(cartRequest)
    }
}
