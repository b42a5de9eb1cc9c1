/*
 * Declares reverse geocoding of a MapKit point into a YandexGeocode.
 */
package repository

import com.yandex.mapkit.geometry.Point
import io.reactivex.Single
import ru.cynetro.mybox.domain.models.YandexGeocode

interface YandexGeocoderRepository {
    fun geocode(point: Point): Single<YandexGeocode>
}
