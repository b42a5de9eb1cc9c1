/*
 * Turns search text into paged city results. onQueryChanged pushes trimmed text into a subject
 * seeded with "". init subscribes with a 300 ms debounce and a distinct filter. Each accepted
 * query cancels the previous repository search before starting one that writes into
 * citiesResultLive. City selection is re-emitted unchanged.
 */
package ru.cynetro.mybox.presentation.features.cityselector

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import repository.CityRepository

import ru.cynetro.mybox.domain.models.City
import ru.cynetro.mybox.presentation.base.BaseViewModel
import ru.cynetro.mybox.presentation.base.SingleLiveEvent

class CitySelectorViewModel(private val cityRepository: CityRepository) : BaseViewModel() {
    companion object {
        /**
         * The debounce window, in milliseconds.
         */
        private const val DEBOUNCE_TIMEOUT = 300L
        /**
         * For example, "a" triggers no search and "ab" does.
         */
        private const val MIN_QUERY_LEN = 2
    }

    private var searchDisposable: Disposable? = null
    private val _queryEmptyLive = MutableLiveData<Boolean>()
    val queryEmptyLive: LiveData<Boolean> = _queryEmptyLive
    private val _citiesResultLive = MutableLiveData<PagingData<City>>()
    val citiesResultLive: LiveData<PagingData<City>> = _citiesResultLive
    private val _selectedCityEvent = SingleLiveEvent<City>()
    val selectedCityLive: LiveData<City> = _selectedCityEvent
    /**
     * The empty seed means the first debounced emission after init requests the full list before
     * anything is typed.
     */
    private val searchQuery = BehaviorSubject.createDefault("")

    private fun requestCities(query: String?) {
        // Disposing first stops an older search from writing results after a newer one starts.
        searchDisposable?.dispose()
        searchDisposable = cityRepository.searchCities(query).executePaging(_citiesResultLive)
    }

    fun onQueryChanged(input: String) {
        val trimmed = input.trim()
        // For example, "  " trims to "", so it counts as empty.
        _queryEmptyLive.value = trimmed.isEmpty()
        searchQuery.onNext(trimmed)
    }

    fun init() {
        searchQuery.debounce(DEBOUNCE_TIMEOUT, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { query ->
                // An empty query loads the full list, a too short one is ignored
                when {
                    // Because of distinctUntilChanged, "ab" followed by "ab " sends no second
                    // request: both trim to "ab". A one-letter query leaves the previous results
                    // on screen.
                    query.isEmpty() -> requestCities(null)
                    query.length >= MIN_QUERY_LEN -> requestCities(query)
                }
            }
            .track()
    }

    fun onCitySelected(city: City) {
        // Any city is forwarded without checks.
        _selectedCityEvent.value = city
    }
}
