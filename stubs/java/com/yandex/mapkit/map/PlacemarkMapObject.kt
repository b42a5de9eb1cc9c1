// Stand-in for Yandex MapKit's com.yandex.mapkit.map.PlacemarkMapObject (MapKit is not served by Maven
// Central). Holds only the members the app calls.
package com.yandex.mapkit.map

import com.yandex.mapkit.geometry.Point
import com.yandex.runtime.image.ImageProvider

/**
 * A marker at a point, drawn with its icon.
 */
class PlacemarkMapObject internal constructor(parent: MapObjectCollection?, var geometry: Point) : MapObject(parent) {

    var icon: ImageProvider? = null
        private set

    fun setIcon(image: ImageProvider) {
        icon = image
    }
}
