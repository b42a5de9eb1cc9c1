/*
 * Maps a compilation entity to the domain Compilation, converting its product list through the
 * injected ProductShortDataMapper.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.CompilationEntity
import ru.cynetro.mybox.domain.models.Compilation
import ru.cynetro.mybox.domain.models.CompilationType

class CompilationDataMapper(
    private val productShortDataMapper: ProductShortDataMapper
): EntityDataMapper<CompilationEntity, Compilation>() {
    /**
     * The type is always DISH whatever the entity holds; null title, description and schedule
     * become empty text, and the small image fills imageListUrl while the full image fills
     * imageUrl.
     */
    override fun map(entity: CompilationEntity) = Compilation(
        id = entity.id,
        type = CompilationType.DISH,
        title = entity.title.orEmpty(),
        description = entity.description.orEmpty(),
        color = entity.color,
        products = productShortDataMapper.mapListOrEmpty(entity.products),
        schedule = entity.schedule.orEmpty(),
        imageListUrl = entity.smallImage,
        imageUrl = entity.image
    )
}
