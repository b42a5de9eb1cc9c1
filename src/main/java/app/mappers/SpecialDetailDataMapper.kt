/*
 * Maps a special offer entity to the detailed domain SpecialDetail, converting its nested product
 * list through the injected ProductShortDataMapper.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.SpecialEntity
import ru.cynetro.mybox.domain.models.SpecialDetail

class SpecialDetailDataMapper(
    private val productShortDataMapper: ProductShortDataMapper
) : EntityDataMapper<SpecialEntity, SpecialDetail>() {
    /**
     * name fills title and conditions fills condition, a null name or description becomes empty
     * text, and a null products block makes productsTitle null.
     */
    override fun map(entity: SpecialEntity) = SpecialDetail(
        id = entity.id,
        title = entity.name.orEmpty(),
        description = entity.description.orEmpty(),
        condition = entity.conditions,
        imageUrl = entity.image,
        color = entity.color,
        startDate = entity.startDate,
        endDate = entity.endDate,
        products = productShortDataMapper.mapListOrNull(entity.products?.products),
        productsTitle = entity.products?.title
    )
}
