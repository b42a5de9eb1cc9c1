/*
 * Maps a PromocodeEntity to a Promocode, replacing a missing id with an empty string and renaming
 * the entity's price to minPrice.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.PromocodeEntity
import ru.cynetro.mybox.domain.models.Promocode

class PromocodeDataMapper(
    private val specialProductDataMapper: SpecialProductDataMapper
) : EntityDataMapper<PromocodeEntity, Promocode>() {
    /**
     * Products go through SpecialProductDataMapper with mapListOrNull. active, discount,
     * discountPercent, code, description and expiresIn are copied without defaults.
     */
    override fun map(entity: PromocodeEntity) = Promocode(
        id = entity.id.orEmpty(),
        active = entity.active,
        discount = entity.discount,
        discountPercent = entity.discountPercent,
        code = entity.code,
        minPrice = entity.price,
        description = entity.description,
        products = specialProductDataMapper.mapListOrNull(entity.products),
        expiresIn = entity.expiresIn
    )
}
