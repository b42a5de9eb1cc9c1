package ru.cynetro.mybox.data.remote.request

import com.google.gson.annotations.SerializedName as c_2

/**
 * All three values are non-null and must be supplied.
 */
data class HDEInitChatRequest(
    @c_2("email") val email: String,
    @c_2("name") val name: String,
    @c_2("phone") val phone: String
)
