/*
 * Provides cities from the API in two ways. One is a single nearest-city lookup mapped through
 * CityDataMapper. The other is a paged search stream whose pages come from CityPagingSource.
 */
package ru.cynetro.mybox.data.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.rxjava2.flowable
import io.reactivex.Flowable
import io.reactivex.Single
import app.mappers.CityDataMapper
import paging.CityPagingSource
import repository.CityRepository
import ru.cynetro.mybox.data.remote.api.ApiService
import ru.cynetro.mybox.domain.models.City

class CityRepositoryImpl(
    private val apiService: ApiService,
    private val cityDataMapper: CityDataMapper,
) : CityRepository {

    override fun getNearestCity(latitude: Double?, longitude: Double?): Single<City> {
        // The latitude and longitude may be null and are passed to the API as they are.
        return apiService.getCityNearest(latitude, longitude)
            .map { it.data }
            .map { cityDataMapper.map(it) }
    }

    override fun searchCities(query: String?): Flowable<PagingData<City>> {
        // The page size is 30. The lambda builds a new paging source each time the Pager asks for
        // one, such as on refresh or invalidation.
        return Pager(PagingConfig(30)) {
            CityPagingSource(
                searchQuery = query,
                apiService = apiService,
                cityMapper = cityDataMapper,
            )
        }.flowable
    }

    companion object
}
