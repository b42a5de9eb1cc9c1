// Stand-in for Yandex MapKit's com.yandex.mapkit.map.CameraUpdateSource (MapKit is not served by Maven
// Central). Holds only the members the app calls.
package com.yandex.mapkit.map

/**
 * What moved the camera: the user's gestures or the app.
 */
enum class CameraUpdateSource {
    GESTURES,
    APPLICATION
}
