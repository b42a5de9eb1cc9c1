/*
 * Fetches delivery zones through ApiService as RxJava Singles, unwraps each response's data field
 * and maps the entities to domain DeliveryZone objects: lookups by id or by coordinates use the
 * short mapper, the per-city list uses the full mapper.
 */
package ru.cynetro.mybox.data.repository

import repository.DeliveryZoneRepository
import io.reactivex.Single
import app.mappers.DeliveryZoneMapper
import app.mappers.DeliveryZoneShortMapper
import ru.cynetro.mybox.data.remote.api.ApiService
import ru.cynetro.mybox.data.remote.entity.DeliveryZoneShortEntity
import ru.cynetro.mybox.domain.models.DeliveryZone

class DeliveryZoneRepositoryImpl(private val apiService: ApiService, private val deliveryZoneDataMapper: DeliveryZoneMapper,
                                 private val deliveryZoneShortDataMapper: DeliveryZoneShortMapper) : DeliveryZoneRepository {

    /**
     * Failures of the request or the mapping reach the caller as an error of this Single, since
     * nothing here recovers.
     */
    override fun getDeliveryZone(zoneId: String): Single<DeliveryZone> = apiService.getDeliveryZone(zoneId)
            .map { x -> x.data }
            .map { deliveryZoneShortDataMapper.map(it) }

    override fun getDeliveryZones(cityId: String): Single<List<DeliveryZone>> = apiService.getDeliveryZones(cityId)
            .map { x -> x.data }
            .map { deliveryZoneDataMapper.mapListOrEmpty(it.zones) }

    /**
     * The error handler sits after the data unwrap, so a failed request and a failure inside that
     * map both end in the fallback entity rather than an error.
     */
    override fun findDeliveryZone(latitude: Double, longitude: Double): Single<DeliveryZone> = apiService.getDeliveryZoneOrNull(latitude, longitude)
            .map { it.data }
            // On failure continue with an entity that has an empty id
            .onErrorResumeNext {
                Single.just(DeliveryZoneShortEntity(""))
            }
            .map { deliveryZoneShortDataMapper.mapNullable(it) }
}
