package ru.cynetro.mybox.domain.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * CompositionGroup parcels these by constant name, not by the annotation values.
 */
enum class CompositionType {
    @c_2("content")
    CONTENT,
    @c_2("countable")
    COUNTABLE,
    @c_2("switch")
    SWITCH,
    @c_2("multi_switch")
    MULTI_SWITCH,
    @c_2("ingredients")
    INGREDIENTS,
    @c_2("allergens")
    ALLERGENS,
    @c_2("offer")
    OFFER,
}
