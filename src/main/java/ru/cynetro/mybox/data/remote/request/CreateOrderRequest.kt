package ru.cynetro.mybox.data.remote.request

import com.google.gson.annotations.SerializedName as c_2
import ru.cynetro.mybox.domain.models.DeliveryType
import ru.cynetro.mybox.domain.models.PaymentType
import ru.cynetro.mybox.domain.models.common.DateTime
import ru.cynetro.mybox.domain.models.common.Price

/**
 * Every field is nullable and defaults to null, so callers name only the fields that apply;
 * CreateOrderRequest() with no arguments leaves all eleven null.
 */
data class CreateOrderRequest(
    @field:c_2("items")
    val items: List<CartItemRequest>? = null,
    @field:c_2("menuId")
    val menuId: String? = null,
    @field:c_2("promocodesIds")
    val promocodesIds: List<String>? = null,
    @field:c_2("bonuses")
    val bonuses: Int? = null,
    @field:c_2("deliveryAt")
    val deliveryAt: DateTime? = null,
    @field:c_2("comment")
    val comment: String? = null,
    @field:c_2("paymentType")
    val paymentType: PaymentType? = null,
    @field:c_2("deliveryType")
    val deliveryType: DeliveryType? = null,
    @field:c_2("deliveryAddressId")
    val deliveryAddressId: String? = null,
    @field:c_2("pointId")
    val pointId: String? = null,
    @field:c_2("change")
    val change: Price? = null,
)
