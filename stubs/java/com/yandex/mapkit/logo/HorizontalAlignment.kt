// Stand-in for Yandex MapKit's com.yandex.mapkit.logo.HorizontalAlignment (MapKit is not served by Maven
// Central). Holds only the members the app calls.
package com.yandex.mapkit.logo

enum class HorizontalAlignment {
    LEFT,
    CENTER,
    RIGHT
}
