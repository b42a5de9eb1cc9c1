// Stand-in for Yandex MapKit's com.yandex.mapkit.geometry.LinearRing (MapKit is not served by Maven
// Central). Holds only the members the app calls.
package com.yandex.mapkit.geometry

/**
 * A closed line through the points, in their order.
 */
class LinearRing(val points: List<Point>)
