package ru.cynetro.mybox.data.remote.entity

import com.google.gson.annotations.SerializedName as c_2

enum class ProductSelectionType {

    /**
     * The annotation string differs from the constant name, so renaming BIG_IMAGE leaves that
     * string unchanged.
     */
    @c_2("bigImage")
    BIG_IMAGE,
}
