/*
 * Builds a CartBundle.Error with no nulls left: a missing code becomes -1, and a missing title or
 * message becomes an empty string.
 */
package app.mappers

import ru.cynetro.mybox.data.mappers.EntityDataMapper
import ru.cynetro.mybox.data.remote.entity.CartErrorEntity
import ru.cynetro.mybox.domain.models.CartBundle

class CartErrorDataMapper : EntityDataMapper<CartErrorEntity, CartBundle.Error>() {
    override fun map(entity: CartErrorEntity) = CartBundle.Error(
        code = entity.code ?: -1,
        title = entity.title.orEmpty(),
        message = entity.message.orEmpty()
    )
}
