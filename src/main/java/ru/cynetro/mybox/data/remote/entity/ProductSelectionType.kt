/*
 * Lets Gson read the JSON string "bigImage" as BIG_IMAGE, the only declared constant.
 */
package ru.cynetro.mybox.data.remote.entity

import com.google.gson.annotations.SerializedName

enum class ProductSelectionType {

    @SerializedName("bigImage")
    BIG_IMAGE,
}
