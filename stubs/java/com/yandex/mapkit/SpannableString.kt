// Stand-in for Yandex MapKit's com.yandex.mapkit.SpannableString (MapKit is not served by Maven
// Central). Holds only the members the app calls.
package com.yandex.mapkit

/**
 * A text as MapKit gives it in suggestions.
 */
class SpannableString(val text: String)
