/*
 * Serves menu categories and menu filters to the domain layer, fetching them from ApiService with
 * the delivery zone, point and saved ids from paramsProvider and converting the responses with the
 * data mappers. getFilters keeps its mapped result in cachedFilters, and categories clears that
 * cache when called without a selection, so the next getFilters call fetches again. With
 * menuFiltersMockEnabled set, filters come from a bundled JSON resource instead.
 */
package ru.cynetro.mybox.data.repository

import android.content.Context
import com.google.gson.Gson
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import app.mappers.CategoryDataMapper
import app.mybox.core.CheckoutIdsProvider as ParamsProvider
import repository.MenuRepository
import ru.cynetro.mybox.data.mappers.MenuFiltersDataMapper
import ru.cynetro.mybox.data.remote.api.ApiService
import ru.cynetro.mybox.data.remote.entity.MenuFiltersEntity
import ru.cynetro.mybox.domain.models.Category
import ru.cynetro.mybox.domain.models.MenuFilters
import ru.cynetro.mybox.utils.menuFiltersMockEnabled
import ru.mybox.app.R

class MenuRepositoryImpl(
    private val context: Context,
    private val gson: Gson,
    private val apiService: ApiService,
    private val paramsProvider: ParamsProvider,
    private val categoryDataMapper: CategoryDataMapper,
    private val menuFiltersDataMapper: MenuFiltersDataMapper,
) : MenuRepository {

    /**
     * Set only by a successful network load in getFilters; mock results are never stored here.
     */
    private var cachedFilters: MenuFilters? = null

    // Mock filters parsed from the bundled raw JSON resource
    private val mockMenuFiltersLazy = lazy {
        // Runs once, on the first value access inside getFilters' timer map.
        val fileText = context.resources.openRawResource(R.raw.mock_menu_filters)
            .bufferedReader().use { it.readText() }
        gson.fromJson(fileText, MenuFiltersEntity::class.java)
    }

    override fun categories(selected: MenuFilters.Selected?): Single<List<Category>> {
        // A null selection resets the cache, so the next getFilters call reloads from the network.
        if (selected == null) {
            cachedFilters = null
        }
        // Filter ids are comma-joined, e.g. ids a and b become "a,b".
        return apiService.getMenu(paramsProvider.getDeliveryZoneId(), paramsProvider.getPointId(), null, paramsProvider.getSavedId(), selected?.sorting?.id, selected?.filters?.joinToString(",") { it.id })
            .map { it.data }
            .map { categoryDataMapper.mapListOrEmpty(it.categories) }
    }

    override fun getFilters(): Single<MenuFilters> {
        return if (menuFiltersMockEnabled) {
            Single.timer(500, TimeUnit.MILLISECONDS).map { getMockMenuFilters() }.map(menuFiltersDataMapper::map)
        } else {
            val filters = cachedFilters
            if (filters != null) {
                Single.just(filters)
            } else {
                // The cache fills only on success, so calls made before then each hit the network.
                apiService.getMenuFilters(paramsProvider.getDeliveryZoneId(), paramsProvider.getPointId(), paramsProvider.getSavedId()).delay(500, TimeUnit.MILLISECONDS).map { it.data }.map(menuFiltersDataMapper::map).doOnSuccess { cachedFilters = it }
            }
        }
    }

    private fun getMockMenuFilters(): MenuFiltersEntity {
        return mockMenuFiltersLazy.value
    }
}
