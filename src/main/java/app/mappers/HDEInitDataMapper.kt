/*
 * Copies an HDEInitDataEntity into HDEInitData, renaming the entity's id to chatId and passing
 * expires through unchanged.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.HDEInitDataEntity
import ru.cynetro.mybox.domain.models.HDEInitData

class HDEInitDataMapper : EntityDataMapper<HDEInitDataEntity, HDEInitData>() {
    override fun map(entity: HDEInitDataEntity) = HDEInitData(
        chatId = entity.id,
        expires = entity.expires
    )
}
