package app.settings

import com.google.gson.annotations.SerializedName as c_2

/**
 * Like MenuFilter, except that entries are identified by id instead of by title.
 */
data class MenuSorting(
    @c_2("id")
    val id: String,
    @c_2("isEnabled")
    val isEnabled: Boolean
)
