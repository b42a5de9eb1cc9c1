/*
 * Holds one cart line: the product, its quantity, a regular price and an optional special price,
 * plus promo and free-quantity data, as a Parcelable value.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

import ru.cynetro.mybox.domain.models.common.Price

@Parcelize
data class CartItem(
    val id: String,
    val product: ProductDetail,
    val quantity: Int,
    val price: Price,
    val specialPrice: Price?,
    val mutable: Boolean,
    val specialId: String? = null,
    val promocodeId: String? = null,
    val composition: List<ProductCompositionItem>?,
    val freeQuantity: Int? = null,
    val freeQuantityBlocked: Boolean? = null
) : Parcelable {

    // The special price when it differs from the regular one, otherwise the regular price
    @IgnoredOnParcel
    val differentPrice = when {
        // With a price of 100, a special of 90 gives the special price, while a special of 100 or
        // none gives the regular one; the value is recomputed on construction and is not written
        // to the parcel.
        specialPrice != null && specialPrice.value != price.value -> specialPrice
        else -> price
    }
}
