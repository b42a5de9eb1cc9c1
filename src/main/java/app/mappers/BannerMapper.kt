/*
 * Converts a banner entity to a Banner, replacing a null name or description with an empty string;
 * id, image and color pass through unchanged.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.BannerEntity
import ru.cynetro.mybox.domain.models.Banner

class BannerMapper : EntityDataMapper<BannerEntity, Banner>() {

    override fun map(entity: BannerEntity): Banner =
        Banner(entity.id, entity.name.orEmpty(), entity.description.orEmpty(), entity.image, entity.color)
}
