/*
 * Response wrapping an optional list of orders; the wrapper and the list both default to null.
 */
package ru.cynetro.mybox.data.remote.response

import ru.cynetro.mybox.data.remote.entity.OrderEntity

class OrderListResponse(wrapper: DataWrapper? = null) : BaseResponse<OrderListResponse.DataWrapper>(wrapper) {

    data class DataWrapper(val orders: List<OrderEntity>? = null)
}
