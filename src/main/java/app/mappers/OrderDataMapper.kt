package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.OrderEntity
import ru.cynetro.mybox.domain.models.Order

class OrderDataMapper(
    private val amountDataMapper: AmountDataMapper,
    private val cartItemDataMapper: CartItemDataMapper,


    private val addressDataMapper: AddressDataMapper,

    private val pointDataMapper: PointMapper,
    private val promocodeDataMapper: PromocodeDataMapper,
    private val orderRateDataMapper: OrderRateDataMapper
) : EntityDataMapper<OrderEntity, Order>() {
    /**
     * Field names shift here: createdAt feeds creationDate, deliveryAt feeds deliveryDate, amount
     * feeds total, isLiked feeds liked, and point feeds pickupPoint. Items use mapListOrEmpty,
     * while promocodes use mapListOrNull.
     */
    override fun map(entity: OrderEntity): Order = Order(
        id = entity.id,
        number = entity.number,
        creationDate = entity.createdAt,
        deliveryDate = entity.deliveryAt,
        comment = entity.comment,
        status = entity.status,
        deliveryType = entity.deliveryType,
        total = amountDataMapper.mapNullable(entity.amount),
        items = cartItemDataMapper.mapListOrEmpty(entity.items),


        promocodes = promocodeDataMapper.mapListOrNull(entity.promocodes),

        paymentType = entity.paymentType,
        paymentStatus = entity.paymentStatus,
        liked = entity.isLiked,
        rate = orderRateDataMapper.mapNullable(entity.rate),
        address = addressDataMapper.mapNullable(entity.deliveryAddress),
        pickupPoint = pointDataMapper.mapNullable(entity.point),
        receiptLink = entity.receiptLink,
        dateOfBeginProcessing = entity.dateOfBeginProcessing,
        dateOfWaitingReadyTime = entity.dateOfWaitingReadyTime
    )
}
