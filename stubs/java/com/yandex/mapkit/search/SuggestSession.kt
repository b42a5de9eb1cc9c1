// Stand-in for Yandex MapKit's com.yandex.mapkit.search.SuggestSession (MapKit is not served by Maven
// Central). Holds only the members the app calls. Its search service is the app backend's
// geocoder (see SearchService): the places that match the typed text are suggested.
package com.yandex.mapkit.search

import android.content.Context
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.runtime.Error

/**
 * Suggestions for text typed so far, made by [SearchManager.createSuggestSession].
 */
class SuggestSession internal constructor(private val context: Context) {

    /** Counts the requests, so that [reset] drops the answer of any still pending. */
    private var generation = 0

    /**
     * The places whose address holds each comma-separated part of [text] reach the listener
     * as suggestions, tagged with the kinds of their address's parts; none when nothing matches.
     */
    fun suggest(text: String, window: BoundingBox, options: SuggestOptions, listener: SuggestListener) {
        val request = ++generation
        SearchService.find(context, text, { request != generation },
            { places -> listener.onResponse(places.map(SearchService::suggestItem).toMutableList()) },
            { listener.onError(it) })
    }

    /**
     * Drops the request still pending: its answer does not reach its listener.
     */
    fun reset() {
        generation++
    }

    interface SuggestListener {
        fun onResponse(response: MutableList<SuggestItem>)

        fun onError(error: Error)
    }
}
