/*
 * Builds the like and dislike option lists without a nested mapper, converting each entry inline
 * to an OrderRateOption.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.RateOptionsEntity
import ru.cynetro.mybox.domain.models.OrderRateLikeDislikeOptions
import ru.cynetro.mybox.domain.models.OrderRateOption

class OrderRateLikeDislikeOptionsDataMapper : EntityDataMapper<RateOptionsEntity, OrderRateLikeDislikeOptions>() {
    /**
     * A null list becomes an empty one, and a null title becomes an empty string. For example,
     * likeOptions = [{id 1, title null}] gives one option with title "", and dislikeOptions = null
     * gives an empty list.
     */
    override fun map(entity: RateOptionsEntity) = OrderRateLikeDislikeOptions(
        likeOptions = entity.likeOptions?.map { OrderRateOption(id = it.id, title = it.title.orEmpty()) }.orEmpty(),
        dislikeOptions = entity.dislikeOptions?.map { OrderRateOption(id = it.id, title = it.title.orEmpty()) }.orEmpty()
    )
}
