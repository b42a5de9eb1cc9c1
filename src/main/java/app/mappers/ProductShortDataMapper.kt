package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.ProductShortEntity
import ru.cynetro.mybox.domain.models.ProductShort

/**
 * Builds the short product card that categories list.
 */
class ProductShortDataMapper(
    private val productMarkerDataMapper: ProductMarkerDataMapper,

    private val productCompositionItemDataMapper: ProductCompositionItemMapper,
    private val categoryShortDataMapper: CategoryShortDataMapper
) : EntityDataMapper<ProductShortEntity, ProductShort>() {
    /**
     * A null price goes to throwRequired instead of a default. maxAmount comes from itemsCount,
     * and a missing weight becomes 0.
     */
    override fun map(entity: ProductShortEntity) = ProductShort(
        id = entity.id,
        title = entity.title.orEmpty(),
        image = entity.image,
        color = entity.color,
        type = entity.type,
        price = entity.price ?: throwRequired("price"),
        specialPrice = entity.specialPrice,
        maxAmount = entity.itemsCount,
        weight = entity.weight ?: 0,
        selectionTypes = entity.selectionTypes,
        markers = productMarkerDataMapper.mapListOrEmpty(entity.markers),
        compositionList = productCompositionItemDataMapper.mapListOrEmpty(entity.defaultComposition),
        isActive = entity.isOnStop?.not()
            ?: entity.active
            ?: false,
        availableForOrder = entity.availableForOrder ?: false,
        categoryShort = categoryShortDataMapper.mapNullable(entity.category)
    )
}
