// Stand-in for Yandex MapKit's com.yandex.mapkit.map.MapObjectTapListener (MapKit is not served by Maven
// Central). Holds only the members the app calls.
package com.yandex.mapkit.map

import com.yandex.mapkit.geometry.Point

/**
 * Told of a tap on a map object; true means the tap was handled.
 */
fun interface MapObjectTapListener {
    fun onMapObjectTap(mapObject: MapObject, point: Point): Boolean
}
