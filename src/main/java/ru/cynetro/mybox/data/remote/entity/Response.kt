package ru.cynetro.mybox.data.remote.entity

import com.google.gson.annotations.SerializedName as c_2

/**
 * Unlike the other entities, this is not an ApiEntity, and its single property is non-null.
 */
class Response(
    @field:c_2("GeoObjectCollection") val geoObjectCollection: GeoObjectCollection
)
