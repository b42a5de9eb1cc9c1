/*
 * Gson request body for updating user profile fields. Every field is nullable with a null default,
 * so callers name only the fields they set.
 */
package ru.cynetro.mybox.domain.models

import com.google.gson.annotations.SerializedName
import ru.cynetro.mybox.domain.models.common.DateOnly

data class UserUpdateRequest(
    @SerializedName("cityId")
    val cityId: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("birthday")
    val birthday: DateOnly? = null,
    @SerializedName("gender")
    val gender: Gender? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("special")
    val special: Boolean? = null,
    @SerializedName("deliveryAddressId")
    val deliveryAddressId: String? = null,
    @SerializedName("pickupPointId")
    val pickupPointId: String? = null,
    @SerializedName("deliveryType")
    val deliveryType: DeliveryType? = null,
    @SerializedName("receiveReceipts")
    val receiveReceipts: Boolean? = null,
)
