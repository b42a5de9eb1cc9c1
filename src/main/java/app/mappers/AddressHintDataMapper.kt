/*
 * Copies each field of an address hint entity one to one into the domain AddressHint, with no
 * defaults or conversions applied.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.AddressHintEntity
import ru.cynetro.mybox.domain.models.AddressHint

class AddressHintDataMapper : EntityDataMapper<AddressHintEntity, AddressHint>() {
    override fun map(entity: AddressHintEntity) = AddressHint(
        id = entity.id,
        title = entity.title,
        subtitle = entity.subtitle,
        query = entity.query,
        safe = entity.safe,
        location = entity.location
    )
}
