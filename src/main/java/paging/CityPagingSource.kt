/*
 * Pages a city search: the searchQuery fixed at construction goes out with every page request, and
 * the base class gets the city mapper.
 */
package paging

import app.mappers.CityDataMapper
import io.reactivex.Single
import ru.cynetro.mybox.data.remote.api.ApiService
import ru.cynetro.mybox.data.remote.entity.CityEntity
import ru.cynetro.mybox.data.remote.response.PagingResponse
import ru.cynetro.mybox.domain.models.City
import ru.cynetro.mybox.domain.paging.BasePagingSource

class CityPagingSource(
    private val searchQuery: String?,
    private val apiService: ApiService,
    cityMapper: CityDataMapper,
) : BasePagingSource<CityEntity, City>(cityMapper) {

    override fun fetchPage(offset: Int, loadSize: Int): Single<PagingResponse<CityEntity>> {
        // A null query is left out of the URL by Retrofit, so the request then carries no query
        // parameter at all.
        return apiService.getCities(searchQuery, offset, loadSize)
    }
}
