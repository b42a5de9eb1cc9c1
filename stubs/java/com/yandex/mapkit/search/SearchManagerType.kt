// Stand-in for Yandex MapKit's com.yandex.mapkit.search.SearchManagerType (MapKit is not served by
// Maven Central). Holds only the members the app calls.
package com.yandex.mapkit.search

/**
 * Where a search manager looks: online and offline data combined.
 */
enum class SearchManagerType {
    COMBINED,
}
