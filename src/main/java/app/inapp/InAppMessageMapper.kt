/*
 * Declares a two-way conversion between a GeoInfo value and a string.
 */
package app.inapp

import app.models.GeoInfo

interface InAppMessageMapper {
    fun serialize(geoInfo: GeoInfo): String
    fun deserialize(data: String): GeoInfo
}
