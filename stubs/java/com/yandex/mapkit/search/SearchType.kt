// Stand-in for Yandex MapKit's com.yandex.mapkit.search.SearchType (MapKit is not served by Maven
// Central). Holds only the members the app calls.
package com.yandex.mapkit.search

/**
 * Kinds of objects a search looks for, as bit flags.
 */
enum class SearchType(val value: Int) {
    GEO(1),
}
