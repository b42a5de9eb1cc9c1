/*
 * Builds a CartBundle from a cart response by handing the cart, error and product lists to
 * injected mappers and filling gaps itself: missing recommendation products become an empty list
 * and a missing changed flag becomes false.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.CartBundleEntity
import ru.cynetro.mybox.domain.models.CartBundle
import ru.cynetro.mybox.domain.models.CartRecommendationsListItem

class CartBundleMapper(
    private val cartDataMapper: CartDataMapper,
    private val cartErrorDataMapper: CartErrorDataMapper,
    private val productShortDataMapper: ProductShortDataMapper
) : EntityDataMapper<CartBundleEntity, CartBundle>() {

    override fun map(entity: CartBundleEntity): CartBundle =
        with(entity) {
            CartBundle(
                cartDataMapper.mapRequired(cart, "cart"),
                cartErrorDataMapper.mapNullable(error),
                recommendations?.products?.map(productShortDataMapper::map).orEmpty(),
                recommendationList?.filter { it.id != null && it.title != null && !it.products.isNullOrEmpty() }
                    ?.mapIndexed { index, item ->
                        CartRecommendationsListItem(
                            item.id.orEmpty(),
                            item.title.orEmpty(),
                            item.orderNumber ?: index,
                            productShortDataMapper.mapList(item.products.orEmpty())
                        )
                    }
                ,
                changed ?: false
            )
        }
}
