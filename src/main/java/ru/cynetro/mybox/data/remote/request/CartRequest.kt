package ru.cynetro.mybox.data.remote.request

import com.google.gson.annotations.SerializedName as c_2
import ru.cynetro.mybox.domain.models.DeliveryType
import ru.cynetro.mybox.domain.models.common.DateTime

/**
 * Every field defaults to null, so a request can carry only the fields a given call needs.
 */
data class CartRequest(
    @c_2("cityId") val cityId: String? = null,
    @c_2("deliveryAddressId") val deliveryAddressId: String? = null,
    @c_2("pickupPointId") val pickupPointId: String? = null,
    @c_2("menuId") val menuId: String? = null,

    @c_2("items") val items: MutableList<CartItemRequest>? = null,

    @c_2("promocodes") val promocodes: List<String>? = null,

    @c_2("bonuses") val bonuses: Int? = null,

    @c_2("deliveryAt") val deliveryAt: DateTime? = null,

    @c_2("deliveryType") val deliveryType: DeliveryType? = null,
    @c_2("shopDeliveryItems") val shopDeliveryItems: List<CartItemRequest>? = null

) {
    companion object {
        // Quantity of the first item with the given product id, or 0 if there is none
        fun productQuantity(request: CartRequest, productId: String): Int {
            // A null items list also gives 0, and later entries with the same product id are not
            // added.
            return request.items?.firstOrNull { it.productId == productId }?.quantity ?: 0
        }
    }
}
