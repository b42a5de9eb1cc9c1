/*
 * Request body for asking an SMS code; each SerializedName fixes the JSON key for phone, type and
 * apiKey even if the Kotlin properties are renamed.
 */
package ru.cynetro.mybox.data.remote.request

import com.google.gson.annotations.SerializedName

import ru.cynetro.mybox.domain.models.SmsCodeType

class SmsCodeRequest(
    @SerializedName("phone")
    val phone: String,
    @SerializedName("type")
    val type: SmsCodeType,
    @SerializedName("apiKey")
    val apiKey: String,
)
