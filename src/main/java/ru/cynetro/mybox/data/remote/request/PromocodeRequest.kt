/*
 * Sends a city id and promo code with the cart; the cartRequest property goes out under the
 * shorter key cart.
 */
package ru.cynetro.mybox.data.remote.request

import com.google.gson.annotations.SerializedName

data class PromocodeRequest(
    @SerializedName("cityId") val cityId: String,
    @SerializedName("promocode") val promocode: String,
    @SerializedName("cart") val cartRequest: CartRequest,
)
