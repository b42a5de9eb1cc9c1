/*
 * Loads pickup points from ApiService as RxJava Singles, unwrapping each response's data envelope
 * and converting it with PointMapper. Pickup points use the city from CheckoutIdsProvider, while
 * getPoints and getPoint take their ids from the caller.
 */
package ru.cynetro.mybox.data.repository

import io.reactivex.Single
import app.mappers.PointMapper
import app.mybox.core.CheckoutIdsProvider
import repository.PointsRepository
import ru.cynetro.mybox.data.remote.api.ApiService
import ru.cynetro.mybox.domain.models.Point

class PointsRepositoryImpl(
    private val requestParamsProvider: CheckoutIdsProvider,
    private val apiService: ApiService,
    private val pointDataMapper: PointMapper
) : PointsRepository {

    override fun getPickupPoints(): Single<List<Point>> {
        val cityId = requestParamsProvider.getCityId()

        // A missing city becomes an error emission, so subscribers see it in onError instead of
        // the call throwing.
        if (cityId == null) return Single.error(IllegalStateException("cityId is NULL"))

        return getPoints(cityId)
    }

    override fun getPoints(cityId: String): Single<List<Point>> =
        apiService.getPoints(cityId).map { it.data }
            .map { points -> pointDataMapper.mapListOrEmpty(points.points) }

    /**
     * The mapped point's id is replaced with the requested pointId through copy, so the result
     * carries the id it was asked for whatever the mapper set.
     */
    override fun getPoint(pointId: String): Single<Point> =
        apiService.getPoint(pointId).map { it.data }
            .map { point ->
                pointDataMapper.map(point).copy(id = pointId)
            }
}
