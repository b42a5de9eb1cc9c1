// Stand-in for Yandex MapKit's com.yandex.mapkit.map.CameraPosition (MapKit is not served by Maven
// Central). Holds only the members the app calls.
package com.yandex.mapkit.map

import com.yandex.mapkit.geometry.Point

/**
 * Where the camera looks: the target point, the zoom level and the azimuth and tilt in degrees.
 */
class CameraPosition(val target: Point, val zoom: Float, val azimuth: Float, val tilt: Float)
