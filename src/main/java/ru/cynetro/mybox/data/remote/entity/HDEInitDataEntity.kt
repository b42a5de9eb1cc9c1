/*
 * Holds an id and an integer expires value, which Gson maps from "id" and "expires".
 */
package ru.cynetro.mybox.data.remote.entity

import com.google.gson.annotations.SerializedName

data class HDEInitDataEntity(
    @SerializedName("id")
    val id: String,
    @SerializedName("expires")
    val expires: Int,
) : ApiEntity
