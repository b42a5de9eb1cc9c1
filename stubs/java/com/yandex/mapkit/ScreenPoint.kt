// Stand-in for Yandex MapKit's com.yandex.mapkit.ScreenPoint (MapKit is not served by Maven
// Central). Holds only the members the app calls.
package com.yandex.mapkit

/**
 * A point on the map view, in pixels from its top-left corner.
 */
class ScreenPoint(val x: Float, val y: Float)
