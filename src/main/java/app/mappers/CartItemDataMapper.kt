/*
 * Maps one cart line, a CartItemEntity, to a CartItem. The product goes to ProductDetailMapper and
 * the composition list to ProductCompositionItemMapper, while ids and prices are copied directly.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.CartItemEntity
import ru.cynetro.mybox.domain.models.CartItem

/**
 * The product goes through mapRequired with the label "product". specialPrice, specialId and
 * promocodeId are copied untouched, with no default or required check.
 */
class CartItemDataMapper(
    private val productDataMapper: ProductDetailMapper,

    private val productCompositionItemDataMapper: ProductCompositionItemMapper
) : EntityDataMapper<CartItemEntity, CartItem>() {
    /**
     * A null quantity or price goes to throwRequiredField. A missing mutable flag becomes false, and
     * the free-quantity fields are copied raw.
     */
    override fun map(entity: CartItemEntity) = CartItem(
        id = entity.id,
        product = productDataMapper.mapRequired(entity.product, "product"),
        quantity = entity.quantity ?: throwRequiredField("quantity"),
        price = entity.price ?: throwRequiredField("price"),
        specialPrice = entity.specialPrice,
        mutable = entity.mutable ?: false,
        specialId = entity.specialId,
        promocodeId = entity.promocodeId,
        composition = productCompositionItemDataMapper.mapListOrNull(entity.composition),
        freeQuantity = entity.freeQuantity,
        freeQuantityBlocked = entity.freeQuantityBlocked
    )
}
