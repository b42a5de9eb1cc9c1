// Stand-in for Yandex MapKit's com.yandex.mapkit.Animation (MapKit is not served by Maven
// Central). Holds only the members the app calls.
package com.yandex.mapkit

/**
 * How a camera move is animated; the duration is in seconds.
 */
class Animation(val type: Type, val duration: Float) {

    enum class Type {
        SMOOTH,
        LINEAR
    }
}
