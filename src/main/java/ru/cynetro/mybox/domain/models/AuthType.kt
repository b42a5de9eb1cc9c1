/*
 * Lists the authentication channels; Gson maps each one from the string on its constant.
 */
package ru.cynetro.mybox.domain.models

import com.google.gson.annotations.SerializedName

enum class AuthType {
    @SerializedName("sms") SMS,
    @SerializedName("push") GSM_PUSH,
}
