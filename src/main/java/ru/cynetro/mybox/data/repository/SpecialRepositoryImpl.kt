/*
 * Fetches the dashboard specials block and a single special's detail for the current delivery zone
 * and point, and maps the responses into domain models. The two methods treat a missing data field
 * differently: the dashboard falls back to defaults, while the detail fails.
 */
package ru.cynetro.mybox.data.repository

import io.reactivex.Single
import app.mappers.SpecialDetailDataMapper
import app.mappers.SpecialShortMapper
import app.mybox.core.CheckoutIdsProvider
import repository.SpecialRepository
import ru.cynetro.mybox.data.remote.api.ApiService
import ru.cynetro.mybox.domain.models.DashboardSpecialData
import ru.cynetro.mybox.domain.models.SpecialDetail

class SpecialRepositoryImpl(
    private val apiService: ApiService,
    private val specialShortDataMapper: SpecialShortMapper,
    private val specialDataMapper: SpecialDetailDataMapper,
    private val requestParamsProvider: CheckoutIdsProvider
) : SpecialRepository {

    override fun dashboardSpecials(): Single<DashboardSpecialData> {
        // Zone and point are read once, when the method is called, not when the Single is
        // subscribed.
        return apiService.getSpecials(
            requestParamsProvider.getDeliveryZoneId(),
            requestParamsProvider.getPointId()
        )
            .map {
                // With null data, title and icon become empty strings and specials an empty list,
                // so the Single still succeeds. Only API errors reach the subscriber.
                DashboardSpecialData(
                    title = it.data?.title ?: "",
                    icon = it.data?.icon ?: "",
                    specials = specialShortDataMapper.mapList(it.data?.specials ?: listOf())
                )
            }
    }

    /**
     * A null data
     * field fails the Single.
     */
    override fun getSpecialDetail(specialId: String): Single<SpecialDetail> {
        return apiService.getSpecialDetail(
            specialId,
            requestParamsProvider.getDeliveryZoneId(),
            requestParamsProvider.getPointId()
        )
            .map { it.data }
            .map { specialDataMapper.map(it) }
    }
}
