package ru.cynetro.mybox.data.remote.request

import com.google.gson.annotations.SerializedName as c_2

/**
 * The Kotlin property cartRequest is keyed as "cart", so renaming it does not change that key.
 */
data class PromocodeRequest(
    @c_2("cityId") val cityId: String,
    @c_2("promocode") val promocode: String,
    @c_2("cart") val cartRequest: CartRequest,
)
