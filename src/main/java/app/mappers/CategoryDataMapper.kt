/*
 * Maps a CategoryEntity tree to a Category. A missing name becomes an empty title, icon is copied
 * as iconUrl, and products go to ProductShortDataMapper.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.CategoryEntity
import ru.cynetro.mybox.domain.models.Category

class CategoryDataMapper(
    private val productShortDataMapper: ProductShortDataMapper
) : EntityDataMapper<CategoryEntity, Category>() {
    /**
     * children is handled by this same mapper's own list helper, so nested categories are mapped
     * recursively to whatever depth the entity tree has.
     */
    override fun map(entity: CategoryEntity) = Category(
        id = entity.id,
        title = entity.name.orEmpty(),
        iconUrl = entity.icon,
        childs = mapListOrNull(entity.children),
        products = productShortDataMapper.mapListOrNull(entity.products)
    )
}
