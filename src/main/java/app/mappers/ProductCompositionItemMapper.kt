/*
 * Converts a composition item entity to a ProductCompositionItem, turning null group and item ids
 * into empty strings and a null quantity into 0; price, special price and special id pass through
 * as they are.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.ProductCompositionItemEntity
import ru.cynetro.mybox.domain.models.ProductCompositionItem

class ProductCompositionItemMapper : EntityDataMapper<ProductCompositionItemEntity, ProductCompositionItem>() {

    override fun map(entity: ProductCompositionItemEntity): ProductCompositionItem =
        ProductCompositionItem(
            entity.compositionGroupId.orEmpty(),
            entity.compositionItemId.orEmpty(),
            entity.quantity ?: 0,
            entity.price,
            entity.specialPrice,
            entity.specialId
        )
}
