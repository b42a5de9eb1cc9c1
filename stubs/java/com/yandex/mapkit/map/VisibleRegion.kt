// Stand-in for Yandex MapKit's com.yandex.mapkit.map.VisibleRegion (MapKit is not served by Maven
// Central). Holds only the members the app calls.
package com.yandex.mapkit.map

import com.yandex.mapkit.geometry.Point

/**
 * The part of the map on screen, by its lower-left and upper-right corners.
 */
class VisibleRegion(
    val bottomLeft: Point,
    val topRight: Point,
)
