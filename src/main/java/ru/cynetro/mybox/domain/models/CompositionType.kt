/*
 * Composition kinds: Gson maps each JSON string in SerializedName to its constant, while
 * CompositionGroup's parcel stores the Kotlin name instead.
 */
package ru.cynetro.mybox.domain.models

import com.google.gson.annotations.SerializedName

enum class CompositionType {
    @SerializedName("content")
    CONTENT,
    @SerializedName("countable")
    COUNTABLE,
    @SerializedName("switch")
    SWITCH,
    @SerializedName("multi_switch")
    MULTI_SWITCH,
    @SerializedName("ingredients")
    INGREDIENTS,
    @SerializedName("allergens")
    ALLERGENS,
    @SerializedName("offer")
    OFFER,
}
