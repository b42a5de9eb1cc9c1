/*
 * Lists the purposes of an SMS code; Gson writes and reads each constant as its lowercase
 * SerializedName string instead of the constant name.
 */
package ru.cynetro.mybox.domain.models

import com.google.gson.annotations.SerializedName

enum class SmsCodeType {

    @SerializedName("auth")
    AUTH,

    @SerializedName("phone_edit")
    PHONE_EDIT,

    @SerializedName("registration")
    REGISTRATION

}
