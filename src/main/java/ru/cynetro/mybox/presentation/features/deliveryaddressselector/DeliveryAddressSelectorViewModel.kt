/*
 * Turns typed address text into suggestion lists and turns a chosen house suggestion into one geo
 * object, both through the search provider. Input enters through onQueryChanged into a subject
 * that init subscribes to with a debounce, so no suggestions are produced until init has run.
 */
package ru.cynetro.mybox.presentation.features.deliveryaddressselector

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.yandex.mapkit.GeoObjectCollection
import com.yandex.mapkit.search.SuggestItem
import extensions.HouseObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import ru.cynetro.mybox.domain.models.City
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.base.SingleLiveEvent
import ru.cynetro.mybox.presentation.base.convertSingle
import app.mybox.core.SearchAddressProvider

class DeliveryAddressSelectorViewModel(
    private val searchAddressProvider: SearchAddressProvider
) : BaseViewModel() {

    companion object {
        private const val INPUT_DEBOUNCE_MS = 300L
    }

    private val queryText = SingleLiveEvent<String>()
    val queryTextLive = queryText as LiveData<String>

    private val queryEmptyState = MutableLiveData<Boolean>()
    val queryEmpty = queryEmptyState as LiveData<Boolean>

    private val suggestionsState = MutableLiveData<Resource<List<SuggestItem>>>()
    val suggestions = suggestionsState as LiveData<Resource<List<SuggestItem>>>

    private val searchResultState = MutableLiveData<Resource<GeoObjectCollection.Item>>()
    val searchResult = searchResultState as LiveData<Resource<GeoObjectCollection.Item>>

    private var searchDisposable: Disposable? = null

    private val queryRelay = BehaviorSubject
        .createDefault("")

    private val currentQuery: String
        get() = queryRelay.value.orEmpty()

    fun init(city: City, searchText: String?) {
        searchAddressProvider.setCity(city)

        // The subject starts with "", so 300 ms after init an empty success list is published.
        // One- or two-character queries are ignored, and a value equal to the last one is dropped:
        // after "abc" was sent, typing "d" and deleting it within 300 ms sends nothing.
        queryRelay
            .debounce(INPUT_DEBOUNCE_MS, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it.isEmpty()) {
                    suggestionsState.value = Resource.success(listOf())
                } else if (it.length >= 3) {
                    getAddressSuggests(it)
                }
            }
            .track()

        // A null searchText is shown as an empty query.
        queryText.value = searchText.orEmpty()

    }

    fun onQueryChanged(input: String) {
        val trimmed = input.trim()
        queryRelay.onNext(trimmed)
        // Uses the trimmed text, so input of only spaces counts as empty.
        queryEmptyState.value = !trimmed.isNotEmpty()
    }

    fun onSearchItemClick(suggestItem: SuggestItem) {
        // Only suggestions tagged with the house kind name are resolved to a search result; any
        // other suggestion only fills the query with its title.
        val isHouse = suggestItem.tags.contains(HouseObject.kindName(HouseObject.getHouseKind()))

        if (isHouse) {
            suggestItem.searchText
                .let { searchAddressProvider.search(it) }
                .convertSingle { searchResultState.postValue(it) }
                .track()
        } else {
            val title = suggestItem.title.text
            // Skipped when the title already equals the current trimmed query.
            if (title != currentQuery) {
                queryText.value = title
            }
        }
    }

    override fun onCleared() {
        searchAddressProvider.reset()
        super.onCleared()
    }

    fun reloadSuggests() {
        // Unlike the debounced path, this requests suggestions even for an empty or one- or
        // two-character query.
        getAddressSuggests(currentQuery)
    }

    private fun getAddressSuggests(searchQuery: String) {
        // Disposing the previous request first means only the latest query can post suggestions,
        // so a slow older reply cannot overwrite a newer list.
        searchDisposable?.dispose()
        searchDisposable = searchAddressProvider
            .suggest(searchQuery)
            .convertSingle { response ->
                suggestionsState.postValue(response)
            }
            .track()
    }
}
