// Stand-in for Yandex MapKit's com.yandex.mapkit.geometry.BoundingBoxHelper (MapKit is not served by Maven
// Central). Holds only the members the app calls.
package com.yandex.mapkit.geometry

/**
 * Bounds of geometries.
 */
object BoundingBoxHelper {

    /**
     * The smallest box that holds every point of the ring. A ring without points has no bounds.
     */
    @JvmStatic
    fun getBounds(ring: LinearRing): BoundingBox {
        require(ring.points.isNotEmpty()) { "a ring without points has no bounds" }
        return BoundingBox(
            Point(ring.points.minOf { it.latitude }, ring.points.minOf { it.longitude }),
            Point(ring.points.maxOf { it.latitude }, ring.points.maxOf { it.longitude }),
        )
    }
}
