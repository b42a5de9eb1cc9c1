/*
 * Request body pairing a phone and its SMS code, sent as code, with a correlationId.
 */
package ru.cynetro.mybox.data.remote.request

import com.google.gson.annotations.SerializedName

class AuthRequest(
    @field:SerializedName("code")
    val smsCode: String,
    @field:SerializedName("phone")
    val phone: String,
    @field:SerializedName("correlationId")
    val correlationId: String
)
