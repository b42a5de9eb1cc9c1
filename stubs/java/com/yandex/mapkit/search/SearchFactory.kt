// Stand-in for Yandex MapKit's com.yandex.mapkit.search.SearchFactory and Search (MapKit is not
// served by Maven Central). Holds only the members the app calls. There is no search service
// behind it: its searches find nothing and its suggest sessions suggest nothing.
package com.yandex.mapkit.search

import android.content.Context

/**
 * The search runtime: initialized once with a context, then it makes search managers.
 */
object SearchFactory {

    private var instance: Search? = null

    @JvmStatic
    fun initialize(context: Context) {
        if (instance == null) {
            instance = Search(context.applicationContext ?: context)
        }
    }

    @JvmStatic
    fun getInstance(): Search = checkNotNull(instance) { "SearchFactory.initialize was not called" }
}

/**
 * The search runtime made by [SearchFactory].
 */
class Search internal constructor(val context: Context) {

    fun createSearchManager(type: SearchManagerType): SearchManager = SearchManager(type)
}
