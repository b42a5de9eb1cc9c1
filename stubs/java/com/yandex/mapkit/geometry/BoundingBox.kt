// Stand-in for Yandex MapKit's com.yandex.mapkit.geometry.BoundingBox (MapKit is not served by Maven
// Central). Holds only the members the app calls.
package com.yandex.mapkit.geometry

/**
 * A box between its south-west and north-east corners.
 */
class BoundingBox(val southWest: Point, val northEast: Point)
