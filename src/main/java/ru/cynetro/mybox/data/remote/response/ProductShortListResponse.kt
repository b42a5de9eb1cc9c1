/*
 * Carries a list of short product entries and an optional menu id, and only menuId has a default
 * of null.
 */
package ru.cynetro.mybox.data.remote.response

import ru.cynetro.mybox.data.remote.entity.ProductShortEntity

class ProductShortListResponse(wrapper: DataWrapper? = null) : BaseResponse<ProductShortListResponse.DataWrapper>(wrapper) {
    data class DataWrapper(
        val products: List<ProductShortEntity>?,
        val menuId: String? = null
    )
}
