package ru.cynetro.mybox.data.remote.request

import com.google.gson.annotations.SerializedName as c_2

import ru.cynetro.mybox.domain.models.SmsCodeType

/**
 * A plain class, not a data class, so equality is by reference and there is no copy.
 */
class SmsCodeRequest(
    @c_2("phone")
    val phone: String,
    @c_2("type")
    val type: SmsCodeType,
    @c_2("apiKey")
    val apiKey: String,
)
