/*
 * Maps an order rating entity to the domain OrderRate, building each OrderRateOption inline rather
 * than through another mapper.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.OrderRateEntity
import ru.cynetro.mybox.domain.models.OrderRate
import ru.cynetro.mybox.domain.models.OrderRateOption

class OrderRateDataMapper : EntityDataMapper<OrderRateEntity, OrderRate>() {
    /**
     * A null options list becomes empty, as do a null option title and a null comment.
     */
    override fun map(entity: OrderRateEntity) = OrderRate(
        value = entity.value,
        options = entity.options?.map { OrderRateOption(id = it.id, title = it.title.orEmpty()) }.orEmpty(),
        comment = entity.comment.orEmpty(),
        waitingForAnswer = entity.waitingForAnswer
    )
}
