/*
 * Maps a FavoriteItemEntity to a FavoriteItem, keeping its id. It reuses the product and
 * composition mappers that cart lines use, so a favorite holds the same product detail type.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.FavoriteItemEntity
import ru.cynetro.mybox.domain.models.FavoriteItem

class FavoriteItemDataMapper(
    private val productDataMapper: ProductDetailMapper,

    private val productCompositionItemDataMapper: ProductCompositionItemMapper
) : EntityDataMapper<FavoriteItemEntity, FavoriteItem>() {
    /**
     * The product goes through mapRequired with the label "product", while composition uses
     * mapListOrNull.
     */
    override fun map(entity: FavoriteItemEntity) = FavoriteItem(
        id = entity.id,
        product = productDataMapper.mapRequired(entity.product, "product"),
        composition = productCompositionItemDataMapper.mapListOrNull(entity.composition)
    )
}
