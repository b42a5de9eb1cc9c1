// Stand-in for Yandex MapKit's com.yandex.mapkit.search.SearchManager (MapKit is not served by Maven
// Central). Holds only the members the app calls. There is no search service behind it: every
// search answers at once that nothing was found.
package com.yandex.mapkit.search

import com.yandex.mapkit.GeoObjectCollection
import com.yandex.mapkit.geometry.Geometry

/**
 * Makes searches and suggest sessions, made by [Search.createSearchManager].
 */
class SearchManager internal constructor(val type: SearchManagerType) {

    /**
     * No search service is present: the listener gets a response with an empty collection.
     */
    fun submit(text: String, geometry: Geometry, options: SearchOptions, listener: Session.SearchListener): Session {
        val session = Session()
        listener.onSearchResponse(Response(GeoObjectCollection(emptyList())))
        return session
    }

    fun createSuggestSession(): SuggestSession = SuggestSession()
}
