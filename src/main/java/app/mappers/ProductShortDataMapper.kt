/*
 * Maps a ProductShortEntity to a ProductShort. Markers and the default composition go through
 * their mappers with mapListOrEmpty, the category goes through CategoryShortDataMapper, and the
 * remaining fields are copied or defaulted one by one.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.ProductShortEntity
import ru.cynetro.mybox.domain.models.ProductShort

/**
 * active checks isOnStop before the active flag. isOnStop = true gives false whatever active says,
 * isOnStop = null with active = true gives true, and both null give false. availableForOrder
 * likewise falls back to false.
 */
class ProductShortDataMapper(
    private val productMarkerDataMapper: ProductMarkerDataMapper,

    private val productCompositionItemDataMapper: ProductCompositionItemMapper,
    private val categoryShortDataMapper: CategoryShortDataMapper
) : EntityDataMapper<ProductShortEntity, ProductShort>() {
    /**
     * A null price goes to throwRequiredField instead of a default. itemsCount is copied as is,
     * and a missing weight becomes 0.
     */
    override fun map(entity: ProductShortEntity) = ProductShort(
        id = entity.id,
        title = entity.title.orEmpty(),
        imageUrl = entity.image,
        color = entity.color,
        type = entity.type,
        price = entity.price ?: throwRequiredField("price"),
        specialPrice = entity.specialPrice,
        itemsCount = entity.itemsCount,
        weight = entity.weight ?: 0,
        selectionTypes = entity.selectionTypes,
        markers = productMarkerDataMapper.mapListOrEmpty(entity.markers),
        defaultComposition = productCompositionItemDataMapper.mapListOrEmpty(entity.defaultComposition),
        active = entity.isOnStop?.not()
            ?: entity.active
            ?: false,
        availableForOrder = entity.availableForOrder ?: false,
        category = categoryShortDataMapper.mapNullable(entity.category)
    )
}
