/*
 * Declares city lookup: the nearest city for an optional position, and a paged search by an
 * optional query.
 */
package repository

import androidx.paging.PagingData
import io.reactivex.Flowable
import io.reactivex.Single
import ru.cynetro.mybox.domain.models.City

interface CityRepository {
    fun getNearestCity(latitude: Double?, longitude: Double?): Single<City>
    fun searchCities(query: String?): Flowable<PagingData<City>>
}
