/*
 * Maps a composition group entity to the domain CompositionGroup, handing its items to the
 * injected CompositionItemDataMapper.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.CompositionGroupEntity
import ru.cynetro.mybox.domain.models.CompositionGroup

class CompositionGroupDataMapper(
    private val compositionItemDataMapper: CompositionItemDataMapper,
) : EntityDataMapper<CompositionGroupEntity, CompositionGroup>() {
    /**
     * Missing values get defaults: a required quantity of 1, a sort order of 0 and an empty title.
     */
    override fun map(entity: CompositionGroupEntity) = CompositionGroup(
        id = entity.id,
        title = entity.title.orEmpty(),
        requiredQuantity = entity.requiredQuantity ?: 1,
        sortOrder = entity.sortOrder ?: 0,
        type = entity.type,
        items = compositionItemDataMapper.mapListOrEmpty(entity.items)
    )
}
