// Stand-in for Yandex MapKit's com.yandex.mapkit.GeoObject (MapKit is not served by Maven
// Central). Holds only the members the app calls.
package com.yandex.mapkit

/**
 * A found object with its metadata, looked up by metadata class, and its geometries.
 */
class GeoObject(val metadataContainer: MetadataContainer?, val geometry: List<com.yandex.mapkit.geometry.Geometry> = emptyList()) {

    /**
     * Metadata items keyed by their class.
     */
    class MetadataContainer(private val items: List<Any>) {

        fun <T> getItem(type: Class<T>): T? = items.firstOrNull { type.isInstance(it) }?.let { type.cast(it) }
    }
}
