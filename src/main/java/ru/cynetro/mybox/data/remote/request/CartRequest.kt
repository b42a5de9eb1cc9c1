/*
 * Describes a cart sent to the server as JSON, with Gson writing each property under its annotated
 * key. Every field is nullable and defaults to null, so a caller sets only the parts it has. items
 * is a MutableList, so entries can be changed after construction.
 */
package ru.cynetro.mybox.data.remote.request

import com.google.gson.annotations.SerializedName
import ru.cynetro.mybox.domain.models.DeliveryType
import ru.cynetro.mybox.domain.models.common.DateTime

data class CartRequest(
    @SerializedName("cityId") val cityId: String? = null,
    @SerializedName("deliveryAddressId") val deliveryAddressId: String? = null,
    @SerializedName("pickupPointId") val pickupPointId: String? = null,
    @SerializedName("menuId") val menuId: String? = null,

    @SerializedName("items") val items: MutableList<CartItemRequest>? = null,

    @SerializedName("promocodes") val promocodes: List<String>? = null,

    @SerializedName("bonuses") val bonuses: Int? = null,

    @SerializedName("deliveryAt") val deliveryAt: DateTime? = null,

    @SerializedName("deliveryType") val deliveryType: DeliveryType? = null,
    @SerializedName("shopDeliveryItems") val shopDeliveryItems: List<CartItemRequest>? = null

) {
    companion object {
        // Quantity of the first item with the given product id, or 0 if there is none
        fun productQuantity(request: CartRequest, productId: String): Int {
            // Null items or no matching entry both give 0; with duplicate entries only the first
            // counts, so items [p×2, p×3] give 2.
            return request.items?.firstOrNull { it.productId == productId }?.quantity ?: 0
        }
    }
}
