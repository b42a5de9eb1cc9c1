/*
 * Implements the cart operations on top of a locally stored cart request and the server. Most
 * edits work the same way: the editor builds a changed CartRequest, and verifyCart sends it to the
 * server. verifyCart sorts the items before sending and maps the response into a CartBundle.
 * updateProduct takes a different path. It only writes the request through cartProvider and
 * returns it, with no server call. Two branches depend on the remote flag
 * cartAmountNewStyleEnabled: bonuses and promocode checks send a trimmed copy of the request when
 * it is on.
 */
package ru.cynetro.mybox.data.repository

import app.cart.CartEditor
import app.cart.CartRepository as CartProvider
import app.mybox.core.CheckoutIdsProvider
import io.reactivex.Single
import java.util.Comparator
import java.util.concurrent.TimeUnit
import app.mappers.CartBundleMapper
import app.mappers.ProductShortDataMapper
import app.mappers.PromocodeDataMapper
import repository.CartRepository
import ru.cynetro.mybox.data.remote.api.ApiService
import ru.cynetro.mybox.data.remote.request.CartItemRequest
import ru.cynetro.mybox.data.remote.request.CartRequest
import ru.cynetro.mybox.data.remote.request.PromocodeRequest
import ru.cynetro.mybox.domain.models.Cart
import ru.cynetro.mybox.domain.models.CartBundle
import ru.cynetro.mybox.domain.models.ProductCompositionItem
import ru.cynetro.mybox.domain.models.ProductType
import ru.cynetro.mybox.domain.models.PromocodeData
import ru.cynetro.mybox.domain.models.common.Price
import ru.cynetro.mybox.domain.models.sortPriority
import ru.cynetro.mybox.remoteconfig.AppRemoteConfig

class CartRepositoryImpl(
    private val apiService: ApiService,
    private val cartProvider: CartProvider,
    private val cartRequestFactory: CartEditor,
    private val cartBundleDataMapper: CartBundleMapper,
    private val productDataMapper: ProductShortDataMapper,
    private val promoCodeDataMapper: PromocodeDataMapper,
    private val requestParamsProvider: CheckoutIdsProvider,
) : CartRepository {

    /**
     * fromCallable defers the read, so the stored cart is read at subscription time, not when this
     * method is called.
     */
    override fun getCart(): Single<Cart> {
        return Single.fromCallable { cartProvider.getCart() }
    }

    /**
     * The editor builds the request and verifyCart checks it on the server; updateCartItem and
     * removeCartItems use the same route.
     */
    override fun updateComposition(items: List<ProductCompositionItem>): Single<CartBundle> {
        return verifyCart(cartRequestFactory.addCompositionItems(items))
    }

    override fun updateCartItem(
        cartItemId: String,
        quantity: Int,
        compositionItems: List<ProductCompositionItem>?,
        freeGift: Boolean,
    ): Single<CartBundle> {
        return verifyCart(
            cartRequestFactory.updateCartItemQuantity(
                cartItemId,
                quantity,
                compositionItems,
                freeGift,
            )
        )
    }

    override fun removeCartItems(cartItemIds: List<String>): Single<CartBundle> {
        return verifyCart(cartRequestFactory.removeCartItems(*cartItemIds.toTypedArray()))
    }

    override fun removeItem(bonuses: Int): Single<CartBundle> {
        return if (!AppRemoteConfig.cartAmountNewStyleEnabled.value) {
            verifyCart(cartRequestFactory.withBonuses(bonuses))
        } else {
            // With the flag on, the request is sent with shopDeliveryItems replaced by an empty
            // list; copy leaves the request returned by withBonuses unchanged.
            verifyCart(cartRequestFactory.withBonuses(bonuses).copy(shopDeliveryItems = emptyList()))
        }
    }

    override fun updateProduct(
        productId: String,
        price: Price,
        oldPrice: Price?,
        quantity: Int,
        compositionItems: List<ProductCompositionItem>?,
        freeGift: Boolean,
        productType: ProductType?,
    ): Single<CartRequest> {
        // Unlike the verifyCart methods, this only saves the built request locally and emits it
        // back; the server does not check it here.
        return saveCartRequest(
            cartRequestFactory.addToCart(
                productId,
                quantity,
                price,
                oldPrice,
                compositionItems,
                freeGift,
                productType
            )
        )
    }

    private fun saveCartRequest(request: CartRequest): Single<CartRequest> {
        return Single.fromCallable {
            // The write happens on subscription, and the same request object is then emitted so
            // callers can chain on it.
            cartProvider.updateCartRequest(request)
            request
        }
    }

    // Emits an empty cart bundle after a short delay
    override fun clear(): Single<CartBundle> {
        // The 500 ms timer emits on RxJava's computation scheduler by default, so the empty bundle
        // arrives off the calling thread.
        return Single.timer(500L, TimeUnit.MILLISECONDS)
            .map { CartBundle(cart = Cart.EMPTY_CART) }
    }

    override fun fetchCart(): Single<CartBundle> {
        // Verifies the cart built with its promocodes cleared.
        return verifyCart(cartRequestFactory.clearPromocodes())
    }

    override fun checkCartItems(): Single<CartBundle> {
        // Re-verifies the stored request as it is, with only the item sorting applied.
        return verifyCart(cartProvider.getCartRequest())
    }

    override fun getPromocode(promocode: String): Single<PromocodeData> {
        val cityId =
            requestParamsProvider.getCityId() ?: return Single.error(IllegalStateException())
        val request = if (!AppRemoteConfig.cartAmountNewStyleEnabled.value) {
            cartProvider.getCartRequest()
        } else {
            cartProvider.getCartRequest()
                .copy(
                    promocodes = null,
                )
        }
        // The promocode and bundle in the response go through mapNullable and the server's error
        // field is passed through, so a rejected code still emits PromocodeData.
        return apiService.checkPromocode(PromocodeRequest(cityId, promocode, request))
            .map { it.data }
            .map { data ->
                PromocodeData(
                    promoCodeDataMapper.mapNullable(data.promocode),
                    cartBundleDataMapper.mapNullable(data.cartBundle),
                    data.error
                )
            }
    }

    private fun verifyCart(request: CartRequest): Single<CartBundle> {
        // The items are sorted in place before sending, so the list inside the caller's request is
        // reordered too.
        return apiService.verify(request.sortItems())
            .map { it.data }
            .map { cartBundleDataMapper.map(it) }
    }

    // Orders cart items by the sort priority of their product type
    private fun CartRequest.sortItems(): CartRequest {
        // Null lists and lists of zero or one item are returned untouched; sortWith is stable, so
        // items with equal priority keep their order.
        if (items != null && items.size > 1) {
            items.sortWith(CartItemComparator())
        }
        return this
    }

    private class CartItemComparator : Comparator<CartItemRequest> {
        override fun compare(first: CartItemRequest, second: CartItemRequest): Int {
            val sort1 = first.productType.sortPriority()
            val sort2 = second.productType.sortPriority()
            // A lower sortPriority value comes first.
            return compareValues(sort1, sort2)
        }
    }
}
