/*
 * Gson model of an API error body, where the JSON field name fills title.
 */
package ru.cynetro.mybox.data.remote.error

import com.google.gson.annotations.SerializedName

data class ApiError(
    @field:SerializedName("code")
    val code: Int,

    @field:SerializedName("name")
    val title: String?,

    @field:SerializedName("message")
    val message: String?
)
