// Stand-in for Yandex MapKit's com.yandex.mapkit.search.SuggestSession (MapKit is not served by Maven
// Central). Holds only the members the app calls. There is no search service behind it: every
// request answers at once with no suggestions.
package com.yandex.mapkit.search

import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.runtime.Error

/**
 * Suggestions for text typed so far, made by [SearchManager.createSuggestSession].
 */
class SuggestSession internal constructor() {

    /**
     * No suggest service is present: the listener gets an empty list.
     */
    fun suggest(text: String, window: BoundingBox, options: SuggestOptions, listener: SuggestListener) {
        listener.onResponse(mutableListOf())
    }

    /**
     * Answers are given at once, so no request is pending to drop.
     */
    fun reset() {
    }

    interface SuggestListener {
        fun onResponse(response: MutableList<SuggestItem>)

        fun onError(error: Error)
    }
}
