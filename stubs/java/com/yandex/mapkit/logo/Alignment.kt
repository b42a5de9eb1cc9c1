// Stand-in for Yandex MapKit's com.yandex.mapkit.logo.Alignment (MapKit is not served by Maven
// Central). Holds only the members the app calls.
package com.yandex.mapkit.logo

/**
 * Where the map logo sits on the map view.
 */
class Alignment(val horizontalAlignment: HorizontalAlignment, val verticalAlignment: VerticalAlignment)
