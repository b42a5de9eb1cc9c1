package app.settings

import com.google.gson.annotations.SerializedName as c_2

/**
 * Defaults are hidden with an empty phone until both values are set.
 */
class PhoneConfig {
    @c_2("isVisible")
    val isVisible: Boolean = false
    @c_2("phone")
    val phone: String = ""
}
