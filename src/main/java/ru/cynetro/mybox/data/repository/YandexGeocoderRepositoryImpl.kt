/*
 * Turns a map point into a geocode result. The API service is called with fixed query parameters
 * plus the point's coordinates, and the mapper converts the response inside the returned Single.
 */
package ru.cynetro.mybox.data.repository

import android.content.Context
import repository.YandexGeocoderRepository
import com.yandex.mapkit.geometry.Point
import io.reactivex.Single
import ru.cynetro.mybox.data.mappers.YandexGeocodeDataMapper
import ru.cynetro.mybox.data.remote.api.YandexApiService
import ru.cynetro.mybox.domain.models.YandexGeocode
import ru.mybox.app.R

class YandexGeocoderRepositoryImpl(
  private val yandexApiService: YandexApiService,
  private val yandexGeocodeDataMapper: YandexGeocodeDataMapper,
  context: Context
) : YandexGeocoderRepository {

  private val defaultParams = mapOf(
    "apikey" to context.getString(R.string.yandex_api_key),
    "format" to "json",
    "kind" to "house",
    "lang" to "ru"
  )

  override fun geocode(point: Point): Single<YandexGeocode> = yandexApiService
    .geocode(
      defaultParams
        + ("geocode" to "${point.longitude},${point.latitude}")
    ).map { yandexGeocodeDataMapper.map(it) }
}
