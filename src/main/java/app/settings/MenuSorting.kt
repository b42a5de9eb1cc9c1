/*
 * Gson model of a sorting option: id plus enabled flag.
 */
package app.settings

import com.google.gson.annotations.SerializedName

data class MenuSorting(
    @SerializedName("id")
    val id: String,
    @SerializedName("isEnabled")
    val isEnabled: Boolean
)
