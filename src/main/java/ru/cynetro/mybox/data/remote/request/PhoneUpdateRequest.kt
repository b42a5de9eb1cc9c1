/*
 * Bundles a code, a correlation id and a phone number into one JSON body; all three are required
 * strings.
 */
package ru.cynetro.mybox.data.remote.request

import com.google.gson.annotations.SerializedName

data class PhoneUpdateRequest(
    @SerializedName("code") val code: String,
    @SerializedName("correlationId") val correlationId: String,
    @SerializedName("phone") val phone: String
)
