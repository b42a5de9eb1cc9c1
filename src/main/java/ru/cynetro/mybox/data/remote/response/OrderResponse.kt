/*
 * Response wrapping one order entity, declared non-nullable inside a wrapper that may be null.
 */
package ru.cynetro.mybox.data.remote.response

import ru.cynetro.mybox.data.remote.entity.OrderEntity

class OrderResponse(wrapper: DataWrapper? = null) : BaseResponse<OrderResponse.DataWrapper>(wrapper) {

    data class DataWrapper(
        val order: OrderEntity,
    )
}
