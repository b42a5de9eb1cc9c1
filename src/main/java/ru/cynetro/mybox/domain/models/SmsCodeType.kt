package ru.cynetro.mybox.domain.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * Each constant's annotation string differs in case from its name, so the two are not
 * interchangeable.
 */
enum class SmsCodeType {

    @c_2("auth")
    AUTH,

    @c_2("phone_edit")
    PHONE_EDIT,

    @c_2("registration")
    REGISTRATION

}
