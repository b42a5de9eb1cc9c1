/*
 * Maps a ProductMarkerEntity to a ProductMarker. A missing title or icon becomes an empty string,
 * so neither is null, and id is copied as is.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.ProductMarkerEntity
import ru.cynetro.mybox.domain.models.ProductMarker

class ProductMarkerDataMapper : EntityDataMapper<ProductMarkerEntity, ProductMarker>() {
    override fun map(entity: ProductMarkerEntity) = ProductMarker(
        id = entity.id,
        title = entity.title.orEmpty(),
        icon = entity.icon.orEmpty()
    )
}
