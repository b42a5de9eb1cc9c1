/*
 * Wraps one geo object, which Gson reads from the JSON key "GeoObject".
 */
package ru.cynetro.mybox.data.remote.entity

import com.google.gson.annotations.SerializedName

class FeatureMember(
    @SerializedName("GeoObject")
    val geoObject: GeoObject,
)
