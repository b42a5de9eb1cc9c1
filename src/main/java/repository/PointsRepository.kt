package repository

import io.reactivex.Single
import ru.cynetro.mybox.domain.models.Point

interface PointsRepository {
    /** The points of the current city. */
    fun getPickupPoints(): Single<List<Point>>
    fun getPoints(cityId: String): Single<List<Point>>
    fun getPoint(pointId: String): Single<Point>
}
