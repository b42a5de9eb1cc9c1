/*
 * Wraps a geo object collection, which Gson fills from the JSON key "GeoObjectCollection".
 */
package ru.cynetro.mybox.data.remote.entity

import com.google.gson.annotations.SerializedName

class Response(
    @field:SerializedName("GeoObjectCollection") val geoObjectCollection: GeoObjectCollection
)
