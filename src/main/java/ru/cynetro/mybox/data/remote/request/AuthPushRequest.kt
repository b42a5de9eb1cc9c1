/*
 * Request body carrying the client's notification token under clientNotificationToken.
 */
package ru.cynetro.mybox.data.remote.request

import com.google.gson.annotations.SerializedName

class AuthPushRequest(
    @field:SerializedName("clientNotificationToken")
    val clientNotificationToken: String
)
