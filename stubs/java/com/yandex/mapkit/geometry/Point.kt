// Stand-in for Yandex MapKit's com.yandex.mapkit.geometry.Point (MapKit is not served by Maven
// Central). Holds only the members the app calls.
package com.yandex.mapkit.geometry

/**
 * A geographic point in degrees.
 */
class Point(val latitude: Double, val longitude: Double)
