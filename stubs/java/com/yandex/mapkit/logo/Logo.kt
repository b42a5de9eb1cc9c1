// Stand-in for Yandex MapKit's com.yandex.mapkit.logo.Logo (MapKit is not served by Maven
// Central). Holds only the members the app calls.
package com.yandex.mapkit.logo

/**
 * The map logo; it starts at the bottom right.
 */
class Logo {

    var alignment: Alignment = Alignment(HorizontalAlignment.RIGHT, VerticalAlignment.BOTTOM)
        private set

    fun setAlignment(alignment: Alignment) {
        this.alignment = alignment
    }
}
