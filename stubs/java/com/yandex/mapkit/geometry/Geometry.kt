// Stand-in for Yandex MapKit's com.yandex.mapkit.geometry.Geometry (MapKit is not served by Maven
// Central). Holds only the members the app calls.
package com.yandex.mapkit.geometry

/**
 * The area a search is made in: a point, or nothing for an empty geometry.
 */
class Geometry() {

    var point: Point? = null
        private set

    companion object {
        @JvmStatic
        fun fromPoint(point: Point): Geometry = Geometry().also { it.point = point }
    }
}
