/*
 * Request body identifying the device for guest sign-in by deviceId.
 */
package ru.cynetro.mybox.data.remote.request

import com.google.gson.annotations.SerializedName

class AuthAsGuestRequest(
    @field:SerializedName("deviceId")
    val deviceId: String
)
