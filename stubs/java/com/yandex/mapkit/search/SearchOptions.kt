// Stand-in for Yandex MapKit's com.yandex.mapkit.search.SearchOptions (MapKit is not served by Maven
// Central). Holds only the members the app calls.
package com.yandex.mapkit.search

import com.yandex.mapkit.geometry.Point

/**
 * Options of a search: the kinds of objects to look for (SearchType flags) and the user's position.
 */
class SearchOptions {
    var searchTypes: Int = 0
    var userPosition: Point? = null
}
