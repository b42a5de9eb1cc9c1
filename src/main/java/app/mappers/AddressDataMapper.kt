/*
 * Converts a remote address entity into the domain Address, handing the nested city, delivery zone
 * and location to their own injected mappers and copying the flat text fields as they are.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.AddressEntity
import ru.cynetro.mybox.domain.models.Address

class AddressDataMapper(
    private val deliveryZoneShortDataMapper: DeliveryZoneShortMapper,
    private val locationDataMapper: LocationDataMapper,
    private val cityDataMapper: CityDataMapper,
) : EntityDataMapper<AddressEntity, Address>() {
    /**
     * The privateHouse flag becomes the backtick-quoted private field, and a missing isConsistent
     * value counts as consistent (true).
     */
    override fun map(entity: AddressEntity) = Address(
        id = entity.id,
        address = entity.address,
        city = cityDataMapper.mapNullable(entity.city),
        deliveryZone = deliveryZoneShortDataMapper.mapNullable(entity.deliveryZone),
        house = entity.house,
        location = locationDataMapper.mapNullable(entity.location),
        street = entity.street,
        locality = entity.locality,
        flat = entity.flat,
        porch = entity.porch,
        floor = entity.floor,
        comment = entity.comment,
        `private` = entity.privateHouse,
        consistent = entity.isConsistent ?: true
    )
}
