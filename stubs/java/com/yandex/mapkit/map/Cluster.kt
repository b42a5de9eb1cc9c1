// Stand-in for Yandex MapKit's com.yandex.mapkit.map.Cluster (MapKit is not served by Maven
// Central). Holds only the members the app calls.
package com.yandex.mapkit.map

/**
 * Placemarks near each other on screen, drawn as one marker (the appearance) at their centre.
 */
class Cluster internal constructor(val placemarks: List<PlacemarkMapObject>, val appearance: PlacemarkMapObject) {

    private val tapListeners = mutableListOf<ClusterTapListener>()

    val size: Int get() = placemarks.size

    fun addClusterTapListener(listener: ClusterTapListener) {
        tapListeners.add(listener)
    }
}
