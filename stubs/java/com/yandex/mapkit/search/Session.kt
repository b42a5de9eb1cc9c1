// Stand-in for Yandex MapKit's com.yandex.mapkit.search.Session (MapKit is not served by Maven
// Central). Holds only the members the app calls. There is no search service behind it: the
// answer is given at once, so nothing is left pending to cancel.
package com.yandex.mapkit.search

import com.yandex.runtime.Error

/**
 * A search made by [SearchManager.submit].
 */
class Session internal constructor() {

    var isCancelled: Boolean = false
        private set

    fun cancel() {
        isCancelled = true
    }

    interface SearchListener {
        fun onSearchResponse(response: Response)

        fun onSearchError(error: Error)
    }
}
