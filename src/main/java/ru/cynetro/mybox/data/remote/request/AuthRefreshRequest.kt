/*
 * Request body carrying a refresh token in the JSON field refreshToken.
 */
package ru.cynetro.mybox.data.remote.request

import com.google.gson.annotations.SerializedName

class AuthRefreshRequest(
    @field:SerializedName("refreshToken")
    val refreshToken: String
)
