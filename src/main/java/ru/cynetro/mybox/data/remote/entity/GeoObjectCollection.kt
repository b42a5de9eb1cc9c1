/*
 * Top-level list of feature members, which Gson reads from the key "featureMember".
 */
package ru.cynetro.mybox.data.remote.entity

import com.google.gson.annotations.SerializedName

class GeoObjectCollection(
    @SerializedName("featureMember")
    val featureMember: List<FeatureMember>,
)
