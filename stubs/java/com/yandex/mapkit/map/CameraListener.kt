// Stand-in for Yandex MapKit's com.yandex.mapkit.map.CameraListener (MapKit is not served by Maven
// Central). Holds only the members the app calls.
package com.yandex.mapkit.map

/**
 * Told of every camera position change; finished is true when the move has ended.
 */
fun interface CameraListener {
    fun onCameraPositionChanged(map: Map, position: CameraPosition, source: CameraUpdateSource, finished: Boolean)
}
