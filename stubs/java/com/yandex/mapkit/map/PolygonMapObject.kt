// Stand-in for Yandex MapKit's com.yandex.mapkit.map.PolygonMapObject (MapKit is not served by Maven
// Central). Holds only the members the app calls.
package com.yandex.mapkit.map

import com.yandex.mapkit.geometry.Polygon

/**
 * A filled area with an outline; colours are ARGB, the stroke width is in pixels.
 */
class PolygonMapObject internal constructor(parent: MapObjectCollection?, var geometry: Polygon) : MapObject(parent) {
    var fillColor: Int = 0
    var strokeColor: Int = 0
    var strokeWidth: Float = 0f
}
