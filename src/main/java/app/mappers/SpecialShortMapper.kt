/*
 * Converts a special entity to SpecialShort, replacing a null name or description with an empty
 * string while id, image and color pass through.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.SpecialShortEntity
import ru.cynetro.mybox.domain.models.SpecialShort

class SpecialShortMapper : EntityDataMapper<SpecialShortEntity, SpecialShort>() {

    override fun map(entity: SpecialShortEntity): SpecialShort =
        SpecialShort(entity.id, entity.name.orEmpty(), entity.description.orEmpty(), entity.image, entity.color)
}
