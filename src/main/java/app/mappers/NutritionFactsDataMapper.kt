/*
 * Builds NutritionFacts from a NutritionFactsEntity and replaces each missing value with 0.0.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.NutritionFactsEntity
import ru.cynetro.mybox.domain.models.NutritionFacts

class NutritionFactsDataMapper : EntityDataMapper<NutritionFactsEntity, NutritionFacts>() {
    /**
     * Each field defaults on its own. An entity with only calories = 250.0 yields proteins,
     * lipides and glucides of 0.0 and calories of 250.0.
     */
    override fun map(entity: NutritionFactsEntity) = NutritionFacts(
            proteins = entity.proteins ?: 0.0,
            lipides = entity.lipides ?: 0.0,
            glucides = entity.glucides ?: 0.0,
            calories = entity.calories ?: 0.0
    )
}
