// Stand-in for Yandex MapKit's com.yandex.mapkit.ScreenRect (MapKit is not served by Maven
// Central). Holds only the members the app calls.
package com.yandex.mapkit

/**
 * A rectangle on the map view, by its top-left and bottom-right corners.
 */
class ScreenRect(val topLeft: ScreenPoint, val bottomRight: ScreenPoint)
