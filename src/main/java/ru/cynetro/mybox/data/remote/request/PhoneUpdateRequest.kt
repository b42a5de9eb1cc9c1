package ru.cynetro.mybox.data.remote.request

import com.google.gson.annotations.SerializedName as c_2

/**
 * All three strings are required and none has a default.
 */
data class PhoneUpdateRequest(
    @c_2("code") val code: String,
    @c_2("correlationId") val correlationId: String,
    @c_2("phone") val phone: String
)
