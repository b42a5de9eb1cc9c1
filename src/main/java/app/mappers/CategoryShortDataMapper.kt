/*
 * Maps a CategoryShortEntity to a CategoryShort without products. A missing name becomes an empty
 * title, and children are mapped recursively through this same mapper.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.CategoryShortEntity
import ru.cynetro.mybox.domain.models.CategoryShort

class CategoryShortDataMapper : EntityDataMapper<CategoryShortEntity, CategoryShort>() {
    override fun map(entity: CategoryShortEntity) = CategoryShort(
        id = entity.id,
        title = entity.name.orEmpty(),
        iconUrl = entity.icon,
        childs = mapListOrNull(entity.children)
    )
}
