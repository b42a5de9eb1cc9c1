/*
 * Declares the cart calls as Rx Singles; most answer a CartBundle, while getCart, updateProduct
 * and getPromocode each answer their own type.
 */
package repository

import io.reactivex.Single
import ru.cynetro.mybox.data.remote.request.CartRequest
import ru.cynetro.mybox.domain.models.Cart
import ru.cynetro.mybox.domain.models.CartBundle
import ru.cynetro.mybox.domain.models.ProductCompositionItem
import ru.cynetro.mybox.domain.models.ProductType
import ru.cynetro.mybox.domain.models.PromocodeData
import ru.cynetro.mybox.domain.models.common.Price

/** The cart as the backend prices it; the stored copy is app.cart.CartRepository. */
interface CartRepository {
    fun getCart(): Single<Cart>
    fun updateComposition(items: List<ProductCompositionItem>): Single<CartBundle>
    /**
     * compositionItems may be null here, unlike the required list of updateComposition.
     */
    fun updateCartItem(
        cartItemId: String,
        quantity: Int,
        compositionItems: List<ProductCompositionItem>?,
        freeGift: Boolean,
    ): Single<CartBundle>
    fun removeCartItems(cartItemIds: List<String>): Single<CartBundle>
    /**
     * Takes a bonus count rather than any item id.
     */
    fun removeItem(bonuses: Int): Single<CartBundle>
    /**
     * Takes the price and oldPrice along with the item, and answers a CartRequest rather than a
     * priced CartBundle.
     */
    fun updateProduct(
        productId: String,
        price: Price,
        oldPrice: Price?,
        quantity: Int,
        compositionItems: List<ProductCompositionItem>?,
        freeGift: Boolean,
        productType: ProductType?,
    ): Single<CartRequest>
    fun clear(): Single<CartBundle>
    fun fetchCart(): Single<CartBundle>
    fun checkCartItems(): Single<CartBundle>
    fun getPromocode(promocode: String): Single<PromocodeData>
}
