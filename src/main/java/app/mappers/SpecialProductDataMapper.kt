/*
 * Maps a special product entity to the domain SpecialProduct, converting its product through the
 * injected ProductShortDataMapper with mapNullable and keeping the special price unchanged.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.SpecialProductEntity
import ru.cynetro.mybox.domain.models.SpecialProduct

class SpecialProductDataMapper(
    private val productShortDataMapper: ProductShortDataMapper
) : EntityDataMapper<SpecialProductEntity, SpecialProduct>() {
    override fun map(entity: SpecialProductEntity) = SpecialProduct(
        product = productShortDataMapper.mapNullable(entity.product),
        specialPrice = entity.specialPrice
    )
}
