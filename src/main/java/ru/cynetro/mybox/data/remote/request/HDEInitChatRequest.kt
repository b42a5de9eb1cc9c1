/*
 * Carries three required strings (email, name and phone), each written under the key of the same
 * name.
 */
package ru.cynetro.mybox.data.remote.request

import com.google.gson.annotations.SerializedName

data class HDEInitChatRequest(
    @SerializedName("email") val email: String,
    @SerializedName("name") val name: String,
    @SerializedName("phone") val phone: String
)
