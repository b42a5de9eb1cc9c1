/*
 * Turns a CartEntity into a Cart. Items, promocodes and amount each go to their own injected
 * mapper, and allowableBonuses is copied unchanged. The Cart is built in one expression and keeps
 * no state between calls.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.CartEntity
import ru.cynetro.mybox.domain.models.Cart

class CartDataMapper(
    private val cartItemDataMapper: CartItemDataMapper,
    private val promocodeDataMapper: PromocodeDataMapper,
    private val amountDataMapper: AmountDataMapper
) : EntityDataMapper<CartEntity, Cart>() {
    /**
     * Items use mapListOrEmpty and promocodes use mapListOrNull, so the two lists go through
     * different helpers.
     */
    override fun map(entity: CartEntity) = Cart(
        items = cartItemDataMapper.mapListOrEmpty(entity.items),
        promocodes = promocodeDataMapper.mapListOrNull(entity.promocodes),

        allowableBonuses = entity.allowableBonuses,
        amount = amountDataMapper.mapNullable(entity.amount)
    )
}
