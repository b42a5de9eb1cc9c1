/*
 * Declares delivery zone lookups by zone id, by city id, and by a coordinate pair.
 */
package repository

import io.reactivex.Single
import ru.cynetro.mybox.domain.models.DeliveryZone

interface DeliveryZoneRepository {
    fun getDeliveryZone(zoneId: String): Single<DeliveryZone>
    fun getDeliveryZones(cityId: String): Single<List<DeliveryZone>>
    fun findDeliveryZone(latitude: Double, longitude: Double): Single<DeliveryZone>
}
