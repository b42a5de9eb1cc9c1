package app.settings

import com.google.gson.annotations.SerializedName as c_2

/**
 * isVisible starts as false, so the item stays hidden until it is set.
 */
class VisibilityConfig {
    @c_2("isVisible")
    val isVisible: Boolean = false
}
