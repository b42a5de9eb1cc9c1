/*
 * Wraps the Yandex MapKit suggest and search calls in RxJava Singles to look up addresses inside a
 * chosen city. setCity must run first, because it stores the city, initialises the search factory
 * and creates the combined search manager and the suggest session. Until then, and after reset,
 * the session calls are skipped, so the Singles from suggest and search never emit. Suggest text
 * carries the country and city title, is limited to a box around the city point and is filtered to
 * street and house tags. Search text carries only the country and relies on the city point for
 * location.
 */
package app.mybox.core

import android.content.Context
import app.ui.extensions.houseKind
import app.ui.extensions.kindName
import app.ui.extensions.streetKind
import com.yandex.mapkit.GeoObjectCollection
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Geometry
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.search.Response
import com.yandex.mapkit.search.SearchFactory
import com.yandex.mapkit.search.SearchManager
import com.yandex.mapkit.search.SearchManagerType
import com.yandex.mapkit.search.SearchOptions
import com.yandex.mapkit.search.SearchType
import com.yandex.mapkit.search.Session
import com.yandex.mapkit.search.SuggestItem
import com.yandex.mapkit.search.SuggestOptions
import com.yandex.mapkit.search.SuggestSession
import com.yandex.mapkit.search.SuggestType
import com.yandex.runtime.Error
import io.reactivex.Single
import io.reactivex.SingleEmitter
import ru.cynetro.mybox.domain.models.City
import ru.cynetro.mybox.utils.log

class SearchAddressProvider(private val context: Context) {

    private var city: City? = null
    private var searchManager: SearchManager? = null
    private var suggestSession: SuggestSession? = null
    private var searchSession: Session? = null

    private val cityPoint: Point? get() = city?.location?.mapPoint

    fun setCity(city: City) {
        this.city = city
        // The factory is initialised again on every city change, and a new manager and suggest
        // session replace the old ones.
        SearchFactory.initialize(context)
        searchManager = SearchFactory.getInstance().createSearchManager(SearchManagerType.COMBINED)
        suggestSession = searchManager?.createSuggestSession()
    }

    /**
     * The stored city is kept, but suggest and search stay silent until setCity creates new
     * sessions.
     */
    fun reset() {
        suggestSession?.reset()
        searchSession?.cancel()
        suggestSession = null
        searchSession = null
        searchManager = null
    }

    fun suggest(query: String) = Single.create<List<SuggestItem>> {
        // Resetting first drops any pending suggest request, so only the newest query's listener
        // gets a response.
        suggestSession?.reset()
        suggestSession?.suggest(buildSuggestText(query), buildBoundingBox(), buildSuggestOptions(), SuggestListenerImpl(it))
    }

    fun search(query: String) = Single.create<GeoObjectCollection.Item> {
        // The previous search is cancelled before a new one replaces it, so only the latest Single
        // receives a result.
        searchSession?.cancel()
        searchSession = searchManager?.submit(buildSearchText(query), buildGeometry(), buildSearchOptions(), SearchListenerImpl(it))
    }

    private fun buildSearchOptions(): SearchOptions {
        return SearchOptions().apply {
            userPosition = cityPoint
            searchTypes = SearchType.GEO.value
        }
    }

    private fun buildSearchText(query: String): String {
        // The city is not part of the search text; the geometry and userPosition from the city
        // point supply the location.
        val q = "Россия, $query"
        log(TAG, "searchQuery -> $q")
        return q
    }

    // Window of 0.75 degrees around the city point, or an empty box without a city.
    private fun buildBoundingBox(): BoundingBox {
        return cityPoint?.let {
            // For example, a city point at 55.75, 37.62 gives a box from 55.00, 36.87 to 56.50,
            // 38.37.
            BoundingBox(Point(it.latitude.minus(0.75), it.longitude.minus(0.75)),
                Point(it.latitude.plus(0.75), it.longitude.plus(0.75)))
        } ?: BoundingBox()
    }

    private fun buildSuggestOptions(): SuggestOptions {
        return SuggestOptions().apply {
            // Unlike the search options, no position is sent here; the bounding box and the city
            // title in the text stand in for it.
            userPosition = null
            suggestTypes = SuggestType.GEO.value
            suggestWords = true
        }
    }

    /**
     * For example, city title "Москва" and query "Тверская 1" give "Россия, Москва, Тверская 1".
     * Without a city the text is "Россия, Тверская 1".
     */
    private fun buildSuggestText(query: String): String {
        return buildString {
            append("Россия")
            city?.let { append(", ${it.title}") }
            append(", $query")
        }.also { log(TAG, "suggestQuery -> $it") }
    }

    private fun buildGeometry(): Geometry {
        // Without a city point, an empty Geometry is submitted.
        return cityPoint?.let { Geometry.fromPoint(it) } ?: Geometry()
    }

    private class SuggestListenerImpl(private val emitter: SingleEmitter<List<SuggestItem>>) : SuggestSession.SuggestListener {
        // Keeps only suggestions tagged as a street or a house.
        override fun onResponse(response: MutableList<SuggestItem>) {
            response.filter { it.tags.any { tag -> searchKinds.contains(tag) } }.also { emitter.onSuccess(it) }
        }

        override fun onError(error: Error) {
            // The SDK error reaches subscribers only as the message of a plain Throwable built
            // from its toString.
            emitter.onError(Throwable(error.toString()))
        }
    }

    private class SearchListenerImpl(private val emitter: SingleEmitter<GeoObjectCollection.Item>) : Session.SearchListener {
        override fun onSearchResponse(response: Response) {
            // Emits the first non-null item; with no results it emits
            // NoSuchElementException as an error.
            response.collection.children.filterNotNull().firstOrNull()?.let { emitter.onSuccess(it) }
                ?: emitter.onError(NoSuchElementException("No search results"))
        }

        override fun onSearchError(error: Error) {
            emitter.onError(Throwable(error.toString()))
        }
    }

    companion object {
        private const val TAG = "SearchAddressProvider"
        /**
         * These are the tag strings a suggestion must carry at least one of to pass the filter,
         * taken from the kind names of streetKind and houseKind.
         */
        private val searchKinds = listOf(streetKind, houseKind).map { it.kindName }

    }
}
