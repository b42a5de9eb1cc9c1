/*
 * Edits the cart request held by CartRepository and builds the order request from it. Each method
 * fetches the request through getCartRequest, then either changes its item list in place or makes
 * a copy, and returns the result. Nothing here writes back to the repository, so a caller must
 * save the returned request if the change should last. Checkout ids come from CheckoutIdsProvider,
 * and the order choices come from CheckoutParams.
 */
package app.cart

import params.CheckoutParams
import app.mybox.core.CheckoutIdsProvider
import ru.cynetro.mybox.data.remote.request.CartItemRequest
import ru.cynetro.mybox.data.remote.request.CartRequest
import ru.cynetro.mybox.data.remote.request.CreateOrderRequest
import ru.cynetro.mybox.domain.models.ProductCompositionItem
import ru.cynetro.mybox.domain.models.ProductType
import ru.cynetro.mybox.domain.models.common.Price
import java.util.UUID

class CartEditor(
    private val cartProvider: CartRepository,
    private val paramsProvider: CheckoutIdsProvider,
) {
    /**
     * Returns a copy with only the bonus count replaced; the stored request keeps its old bonus
     * value.
     */
    fun withBonuses(bonuses: Int): CartRequest =
        cartProvider.getCartRequest().copy(bonuses = bonuses)

    fun createOrderRequest(params: CheckoutParams): CreateOrderRequest {
        val cartRequest = cartProvider.getCartRequest()
        // Arguments are positional, so their order must follow the CreateOrderRequest constructor:
        // items, promocodes and bonuses come from the cart, delivery ids from the provider, and
        // time, comment, payment type and tip from params.
        return CreateOrderRequest(
            cartRequest.items,
            paramsProvider.getSavedId(),
            cartRequest.promocodes,
            cartRequest.bonuses,
            params.deliveryTime,
            params.comment,
            params.paymentMethod?.paymentType,
            paramsProvider.getDeliveryType(),
            paramsProvider.getAddressId(),
            paramsProvider.getPointId(),
            params.tip
        )
    }

    fun addToCart(
        productId: String,
        quantity: Int,
        price: Price,
        specialPrice: Price?,
        composition: List<ProductCompositionItem>?,
        replaceQuantity: Boolean,
        type: ProductType?
    ): CartRequest {
        val cartRequest = cartProvider.getCartRequest()
        val products = cartRequest.items

        // Only a plain line can take the new quantity: neither that line nor the incoming product
        // may have a composition, and the line must carry no promocode. A product with a
        // composition is therefore never merged into an existing line.
        val product = products?.firstOrNull {
            it.productId == productId && it.composition.isNullOrEmpty() && composition.isNullOrEmpty() && it.promocodeId.isNullOrEmpty()
        }
        if (product == null) {
            // A quantity of 0 or less for a product not yet in the cart changes nothing.
            if (quantity > 0) {
                products?.add(
                    CartItemRequest(
                        UUID.randomUUID().toString(), productId, quantity, price, specialPrice,
                        composition, productType = type
                    )
                )
            }
        } else {
            // Example: a line holding 2 becomes 5 after adding 3, or becomes 3 when
            // replaceQuantity is set. A quantity of 0 or less drops the line.
            if (quantity > 0) {
                if (replaceQuantity) {
                    product.quantity = quantity
                } else {
                    product.quantity += quantity
                }
            } else products?.remove(product)
        }

        return cartRequest
    }

    fun removeCartItems(vararg cartItemIds: String): CartRequest {
        val cartRequest = cartProvider.getCartRequest()

        val products = cartRequest.items

        // These are cart line ids, not product ids; an id with no matching line is skipped.
        cartItemIds.forEach { productId ->
            val product = products?.firstOrNull { it.id == productId }
            if (product != null) {
                products?.remove(product)
            }
        }

        return cartRequest
    }

    /**
     * Drops the promocode list and clears each item's promocodeId in place, so lines tied to a
     * promocode become plain lines that addToCart can merge into.
     */
    fun clearPromocodes() =
        cartProvider.getCartRequest().copy(promocodes = emptyList()).also { cartRequest ->
            cartRequest.items?.forEach { it.promocodeId = null }
        }

    fun updateCartItemQuantity(
        cartItemId: String,
        quantity: Int,
        composition: List<ProductCompositionItem>?,
        replaceItemWhen0: Boolean
    ): CartRequest {
        val cartRequest = cartProvider.getCartRequest()
        val products = cartRequest.items
        val product = products?.firstOrNull { it.id == cartItemId }
        if (product != null) {
            if (quantity > 0) {
                product.quantity = quantity
                product.composition = composition
            } else {
                // With replaceItemWhen0 the line is kept with quantity 0 and the new composition
                // instead of being removed. An unknown cartItemId leaves the request unchanged.
                if (replaceItemWhen0) {
                    product.quantity = 0
                    product.composition = composition
                } else products?.remove(product)
            }
        }

        return cartRequest
    }

    fun addCompositionItems(items: List<ProductCompositionItem>): CartRequest {
        val cartRequest = cartProvider.getCartRequest()
        val products = cartRequest.items

        items.forEach { item ->
            val product = products?.firstOrNull {
                // Each composition item merges into a line for the same product that has no
                // composition. A promocode line can match here, unlike in addToCart.
                it.productId == item.compositionItemId && it.composition.isNullOrEmpty()
            }
            if (product == null) {
                // A new line is created only for a positive quantity. A missing price becomes
                // Price.EMPTY, and no product type is set.
                if (item.quantity > 0) {
                    products?.add(
                        CartItemRequest(
                            UUID.randomUUID().toString(),
                            item.compositionItemId,
                            item.quantity,
                            item.price ?: Price.EMPTY,
                            item.specialPrice,
                            null,
                            productType = null
                        )
                    )
                }
            } else {
                product.quantity += item.quantity
            }
        }

        return cartRequest
    }
}
