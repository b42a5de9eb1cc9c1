package ru.cynetro.mybox.data.remote.entity

import ka.c_2

enum class ProductSelectionType {

    /**
     * The annotation string differs from the constant name, so renaming BIG_IMAGE leaves that
     * string unchanged.
     */
    @c_2("bigImage")
    BIG_IMAGE,
}
