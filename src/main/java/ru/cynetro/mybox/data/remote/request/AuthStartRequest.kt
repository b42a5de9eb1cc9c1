/*
 * Request body starting authentication for a phone number together with an apiKey.
 */
package ru.cynetro.mybox.data.remote.request

import com.google.gson.annotations.SerializedName

class AuthStartRequest(
    @field:SerializedName("phone")
    val phone: String,
    @field:SerializedName("apiKey")
    val apiKey: String
)
