package app.settings

import com.google.gson.annotations.SerializedName as c_2

/**
 * The c_2 keys mirror the property names. Keep both in step when renaming.
 */
data class MenuFilter(
    @c_2("title")
    val title: String,
    @c_2("isEnabled")
    val isEnabled: Boolean
)
