/*
 * Maps an order gift entity to the domain OrderGift.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.OrderGiftEntity
import ru.cynetro.mybox.domain.models.OrderGift

class OrderGiftDataMapper : EntityDataMapper<OrderGiftEntity, OrderGift>() {
    /**
     * The image goes to imageUrl, and a missing link is replaced with the fixed DEFAULT_GIFT_LINK.
     */
    override fun map(entity: OrderGiftEntity) = OrderGift(
        id = entity.id,
        title = entity.title,
        imageUrl = entity.image,
        url = entity.link ?: DEFAULT_GIFT_LINK
    )

    /**
     * Holds the fallback gift link used by map.
     */
    private companion object {
        private const val DEFAULT_GIFT_LINK = "https://get4click.ru/ext/KV4Y2PCI"
    }
}
