/*
 * Builds the JSON body for creating an order, with Gson taking each key from the @SerializedName
 * on the field. Every property is nullable and defaults to null, so a caller can set any subset of
 * items, menu, promocodes, bonuses, delivery and payment details.
 */
package ru.cynetro.mybox.data.remote.request

import com.google.gson.annotations.SerializedName
import ru.cynetro.mybox.domain.models.DeliveryType
import ru.cynetro.mybox.domain.models.PaymentType
import ru.cynetro.mybox.domain.models.common.DateTime
import ru.cynetro.mybox.domain.models.common.Price

/**
 * With Gson's default settings, properties left null are omitted from the serialized JSON rather
 * than written as null.
 */
data class CreateOrderRequest(
    @field:SerializedName("items")
    val items: List<CartItemRequest>? = null,
    @field:SerializedName("menuId")
    val menuId: String? = null,
    @field:SerializedName("promocodesIds")
    val promocodesIds: List<String>? = null,
    @field:SerializedName("bonuses")
    val bonuses: Int? = null,
    @field:SerializedName("deliveryAt")
    val deliveryAt: DateTime? = null,
    @field:SerializedName("comment")
    val comment: String? = null,
    @field:SerializedName("paymentType")
    val paymentType: PaymentType? = null,
    @field:SerializedName("deliveryType")
    val deliveryType: DeliveryType? = null,
    @field:SerializedName("deliveryAddressId")
    val deliveryAddressId: String? = null,
    @field:SerializedName("pointId")
    val pointId: String? = null,
    @field:SerializedName("change")
    val change: Price? = null,
)
