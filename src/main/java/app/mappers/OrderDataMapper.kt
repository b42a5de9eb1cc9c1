/*
 * Converts an OrderEntity into an Order. Amount, rate, delivery address and point each pass
 * through their own injected mapper via mapNullable, cart items go through CartItemDataMapper,
 * promocodes go through PromocodeDataMapper, and the remaining scalar fields are copied. Several
 * fields are renamed on the way: status becomes orderStatus, items becomes cartItems,
 * dateOfBeginProcessing becomes progressStartTime and dateOfWaitingReadyTime becomes
 * progressEndTime.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.OrderEntity
import ru.cynetro.mybox.domain.models.Order

/**
 * Order lines reuse the cart item mapper. An order line missing its quantity or price therefore
 * reaches throwRequiredField exactly as a cart line does, and no field of the order itself has a
 * default.
 */
class OrderDataMapper(
    private val amountDataMapper: AmountDataMapper,
    private val cartItemDataMapper: CartItemDataMapper,


    private val addressDataMapper: AddressDataMapper,

    private val pointDataMapper: PointMapper,
    private val promocodeDataMapper: PromocodeDataMapper,
    private val orderRateDataMapper: OrderRateDataMapper
) : EntityDataMapper<OrderEntity, Order>() {
    /**
     * Items use mapListOrEmpty, while promocodes use mapListOrNull.
     */
    override fun map(entity: OrderEntity): Order = Order(
        id = entity.id,
        number = entity.number,
        createdAt = entity.createdAt,
        deliveryAt = entity.deliveryAt,
        comment = entity.comment,
        orderStatus = entity.status,
        deliveryType = entity.deliveryType,
        amount = amountDataMapper.mapNullable(entity.amount),
        cartItems = cartItemDataMapper.mapListOrEmpty(entity.items),


        promocodes = promocodeDataMapper.mapListOrNull(entity.promocodes),

        paymentType = entity.paymentType,
        paymentStatus = entity.paymentStatus,
        isLiked = entity.isLiked,
        rate = orderRateDataMapper.mapNullable(entity.rate),
        deliveryAddress = addressDataMapper.mapNullable(entity.deliveryAddress),
        point = pointDataMapper.mapNullable(entity.point),
        receiptLink = entity.receiptLink,
        progressStartTime = entity.dateOfBeginProcessing,
        progressEndTime = entity.dateOfWaitingReadyTime
    )
}
