// Stand-in for Yandex MapKit's com.yandex.mapkit.search.SuggestType (MapKit is not served by Maven
// Central). Holds only the members the app calls.
package com.yandex.mapkit.search

/**
 * Kinds of objects suggestions are made for, as bit flags.
 */
enum class SuggestType(val value: Int) {
    GEO(1),
}
