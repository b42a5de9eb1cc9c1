// Stand-in for Yandex MapKit's com.yandex.mapkit.search.SearchFactory and Search (MapKit is not
// served by Maven Central). Holds only the members the app calls. Its search service is the app
// backend's geocoder (see SearchService).
package com.yandex.mapkit.search

import android.content.Context

/**
 * The search runtime: initialized once with a context, then it makes search managers.
 */
object SearchFactory {

    private var instance: Search? = null

    /**
     * Once per application: a new application (each Robolectric test makes one) gets a new
     * runtime, so searches reach the endpoint that application is set to use.
     */
    @JvmStatic
    fun initialize(context: Context) {
        val app = context.applicationContext ?: context
        if (instance?.context !== app) {
            instance = Search(app)
        }
    }

    @JvmStatic
    fun getInstance(): Search = checkNotNull(instance) { "SearchFactory.initialize was not called" }
}

/**
 * The search runtime made by [SearchFactory].
 */
class Search internal constructor(val context: Context) {

    fun createSearchManager(type: SearchManagerType): SearchManager = SearchManager(type, context)
}
