/*
 * Response wrapping one gift entity; the gift is non-nullable inside the wrapper, though the
 * wrapper may be null.
 */
package ru.cynetro.mybox.data.remote.response

import ru.cynetro.mybox.data.remote.entity.OrderGiftEntity

class OrderGiftResponse(wrapper: DataWrapper? = null) : BaseResponse<OrderGiftResponse.DataWrapper>(wrapper) {

    data class DataWrapper(
        val gift: OrderGiftEntity,
    )
}
