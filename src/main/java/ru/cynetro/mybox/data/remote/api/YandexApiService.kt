package ru.cynetro.mybox.data.remote.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.QueryMap
import ru.cynetro.mybox.data.remote.entity.YandexGeocodeEntity

/**
 * Reverse geocoding. The answer is a GeoObjectCollection under "response", not wrapped in "data".
 */
interface YandexApiService {

    /**
     * params: apikey, format, kind, lang and geocode as "longitude,latitude".
     */
    @GET("geocode")
    fun geocode(@QueryMap params: Map<String, String>): Single<YandexGeocodeEntity>
}
