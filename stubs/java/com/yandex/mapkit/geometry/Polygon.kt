// Stand-in for Yandex MapKit's com.yandex.mapkit.geometry.Polygon (MapKit is not served by Maven
// Central). Holds only the members the app calls.
package com.yandex.mapkit.geometry

/**
 * An area inside the outer ring, less the areas inside the inner rings.
 */
class Polygon(val outerRing: LinearRing, val innerRings: List<LinearRing>)
