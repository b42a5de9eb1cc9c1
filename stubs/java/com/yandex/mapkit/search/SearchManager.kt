// Stand-in for Yandex MapKit's com.yandex.mapkit.search.SearchManager (MapKit is not served by Maven
// Central). Holds only the members the app calls. Its search service is the app backend's
// geocoder (see SearchService).
package com.yandex.mapkit.search

import android.content.Context
import com.yandex.mapkit.GeoObjectCollection
import com.yandex.mapkit.geometry.Geometry

/**
 * Makes searches and suggest sessions, made by [Search.createSearchManager].
 */
class SearchManager internal constructor(val type: SearchManagerType, private val context: Context) {

    /**
     * The places whose address holds each comma-separated part of [text] reach the listener as
     * the response's collection (empty when nothing matches), unless the session is cancelled
     * first.
     */
    fun submit(text: String, geometry: Geometry, options: SearchOptions, listener: Session.SearchListener): Session {
        val session = Session()
        SearchService.find(context, text, { session.isCancelled },
            { places -> listener.onSearchResponse(Response(GeoObjectCollection(places.map(SearchService::item)))) },
            { listener.onSearchError(it) })
        return session
    }

    fun createSuggestSession(): SuggestSession = SuggestSession(context)
}
