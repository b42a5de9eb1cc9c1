/*
 * Maps a single composition item entity to the domain CompositionItem.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.CompositionItemEntity
import ru.cynetro.mybox.domain.models.CompositionItem

class CompositionItemDataMapper : EntityDataMapper<CompositionItemEntity, CompositionItem>() {
    /**
     * Null title and image become empty text, a null weight becomes 0.0 and a null items count
     * becomes 0; price, color, count and maxCount pass through unchanged.
     */
    override fun map(entity: CompositionItemEntity) = CompositionItem(
        id = entity.id,
        title = entity.title.orEmpty(),
        image = entity.image.orEmpty(),
        weight = entity.weight ?: 0.0,
        price = entity.price,
        color = entity.color,
        count = entity.count,
        itemsCount = entity.itemsCount ?: 0,
        maxCount = entity.maxCount
    )
}
