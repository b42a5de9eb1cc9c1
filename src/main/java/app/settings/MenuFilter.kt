package app.settings

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName keys mirror the property names. Keep both in step when renaming.
 */
data class MenuFilter(
    @SerializedName("title")
    val title: String,
    @SerializedName("isEnabled")
    val isEnabled: Boolean
)
