/*
 * Gson-read visibility flag, false when the key is absent.
 */
package app.settings

import com.google.gson.annotations.SerializedName

class VisibilityConfig {
    @SerializedName("isVisible")
    val isVisible: Boolean = false
}
