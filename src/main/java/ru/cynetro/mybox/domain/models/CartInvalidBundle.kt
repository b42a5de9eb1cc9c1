/*
 * Collects the cart items that can no longer be ordered as they were, each with a reason, in a
 * Parcelable bundle that can be passed between Android components. The bundle is filled in one of
 * two ways. The first flags every currently inactive product. The second compares an older cart
 * snapshot with a newer one by item id. getReasonMessage then turns the set of reasons into one
 * localized string resource.
 */
package ru.cynetro.mybox.domain.models

import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import ru.mybox.app.R

@Parcelize
class CartInvalidBundle(val items: List<Item>) : Parcelable {
    val isEmpty get() = items.isEmpty()

    /**
     * An empty list matches the first branch, because all() is true for no items. Any
     * DISABLED item falls to the generic message.
     */
    fun getReasonMessage(c: Context): String {
        val messageRes = when {
            items.all { it.reason == InvalidReason.PRICE_CHANGED } -> R.string.cart_invalid_reason_price_changed
            items.all { it.reason == InvalidReason.ACTIVE_CHANGED } -> R.string.cart_invalid_reason_active_changed
            // Reached for a mix of the reasons or any combined change, so the single-reason checks
            // above must stay first.
            items.all { it.reason == InvalidReason.PRICE_CHANGED || it.reason == InvalidReason.ACTIVE_CHANGED || it.reason == InvalidReason.PRICE_AND_ACTIVE_CHANGED } -> R.string.cart_invalid_reason_price_and_active_changed
            else -> R.string.cart_invalid_reason_active
        }

        return c.getString(messageRes)
    }

    @Parcelize
    class Item(
        val cartItem: CartItem,
        val reason: InvalidReason
    ) : Parcelable

    @Parcelize
    enum class InvalidReason : Parcelable {
        PRICE_CHANGED,
        ACTIVE_CHANGED,
        PRICE_AND_ACTIVE_CHANGED,
        DISABLED
    }

    companion object {
        /**
         * Every item whose product is inactive is marked DISABLED, whatever its earlier state, and
         * active items are dropped, so a cart of only active products gives an empty bundle.
         */
        fun create(currentItems: List<CartItem>): CartInvalidBundle {
            return CartInvalidBundle(
                currentItems
                    .filter { !it.product.active }
                    .map {
                        CartInvalidBundle.Item(
                            cartItem = it,
                            reason = CartInvalidBundle.InvalidReason.DISABLED
                        )
                    }
            )
        }

        fun createInvalidBundle(
            oldItems: List<CartItem>,
            newItems: List<CartItem>
        ): CartInvalidBundle {
            return CartInvalidBundle(
                oldItems.mapNotNull { oldCartItem ->
                    val updatedCartItem = newItems.find { it.id == oldCartItem.id }

                    val reason =
                        when {
                            updatedCartItem == null -> null
                            // The combined check must precede the single ones. For example, old
                            // active at 100 and new inactive at 120 gives PRICE_AND_ACTIVE_CHANGED
                            // rather than ACTIVE_CHANGED.
                            oldCartItem.hasActiveChanges(updatedCartItem) && oldCartItem.hasPriceChanges(
                                updatedCartItem
                            ) -> CartInvalidBundle.InvalidReason.PRICE_AND_ACTIVE_CHANGED
                            oldCartItem.hasActiveChanges(updatedCartItem) -> CartInvalidBundle.InvalidReason.ACTIVE_CHANGED
                            oldCartItem.hasPriceChanges(updatedCartItem) -> CartInvalidBundle.InvalidReason.PRICE_CHANGED
                            else -> null
                        } ?: return@mapNotNull null

                    Item(oldCartItem, reason)
                }
            )
        }

        /**
         * Only a change from active to inactive counts; a product turning active again yields no
         * reason.
         */
        private fun CartItem.hasActiveChanges(cartItem: CartItem) =
            product.active && !cartItem.product.active

        /**
         * Compares the product's price, not the cart line's price or specialPrice, using the price
         * type's equality.
         */
        private fun CartItem.hasPriceChanges(cartItem: CartItem) =
            product.price != cartItem.product.price

    }
}
