/*
 * Mirrors a nested geocoding JSON object for Gson, holding a point, address metadata and a
 * nullable name and description. The address lies three levels down, at
 * metaDataProperty.geocoderMetaData.address.components, and each component is a kind and name
 * pair.
 */
package ru.cynetro.mybox.data.remote.entity

import com.google.gson.annotations.SerializedName

class GeoObject(
    @SerializedName("Point")
    val point: Point,
    @SerializedName("metaDataProperty")
    val metaDataProperty: MetaDataProperty,
    @SerializedName("name")
    val name: String?,
    @SerializedName("description")
    val description: String?,
) {
    /**
     * The position comes as one unparsed string rather than as numbers.
     */
    class Point(@SerializedName("pos") val pos: String)
    class MetaDataProperty(@SerializedName("GeocoderMetaData") val geocoderMetaData: GeocoderMetaData)
    class GeocoderMetaData(@SerializedName("Address") val address: Address)
    class Address(@SerializedName("Components") val components: List<Component>)
    class Component(
        @SerializedName("kind")
        val kind: String,
        @SerializedName("name")
        val name: String,
    )
}
