/*
 * Gson-read phone settings; absent keys keep hidden and empty defaults.
 */
package app.settings

import com.google.gson.annotations.SerializedName

class PhoneConfig {
    @SerializedName("isVisible")
    val isVisible: Boolean = false
    @SerializedName("phone")
    val phone: String = ""
}
