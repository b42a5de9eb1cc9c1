/*
 * Wraps a product and its composition into a RepeatedItem. It uses the same product and
 * composition mappers as cart and favorite items but carries no id of its own.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.RepeatedItemEntity
import ru.cynetro.mybox.domain.models.RepeatedItem

class RepeatedItemDataMapper(
    private val productDataMapper: ProductDetailMapper,

    private val productCompositionItemDataMapper: ProductCompositionItemMapper
) : EntityDataMapper<RepeatedItemEntity, RepeatedItem>() {
    /**
     * The product goes through mapRequired with the label "product".
     */
    override fun map(entity: RepeatedItemEntity) = RepeatedItem(
        product = productDataMapper.mapRequired(entity.product, "product"),
        composition = productCompositionItemDataMapper.mapListOrNull(entity.composition)
    )
}
