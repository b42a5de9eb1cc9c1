/*
 * Gson request body that sets a delivery type together with a delivery address ID or a pickup
 * point ID. deliveryType has no default, so every caller must pass it.
 */
package ru.cynetro.mybox.domain.models

import com.google.gson.annotations.SerializedName
import ru.cynetro.mybox.data.remote.typeadapters.SerializeNull

data class UserUpdateAddressOrPointRequest(
    @SerializeNull
    @SerializedName("deliveryAddressId")
    val deliveryAddressId: String? = null,
    @SerializeNull
    @SerializedName("pickupPointId")
    val pickupPointId: String? = null,
    @SerializedName("deliveryType")
    val deliveryType: DeliveryType?,
)
