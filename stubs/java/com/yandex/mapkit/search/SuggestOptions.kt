// Stand-in for Yandex MapKit's com.yandex.mapkit.search.SuggestOptions (MapKit is not served by Maven
// Central). Holds only the members the app calls.
package com.yandex.mapkit.search

import com.yandex.mapkit.geometry.Point

/**
 * Options of a suggest request: the kinds of objects (SuggestType flags), the user's position and
 * whether single words are suggested too.
 */
class SuggestOptions {
    var suggestTypes: Int = 0
    var userPosition: Point? = null
    var suggestWords: Boolean = false
}
