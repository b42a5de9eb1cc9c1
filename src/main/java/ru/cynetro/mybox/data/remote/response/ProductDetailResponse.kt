/*
 * Carries one product and a menu id, and both are nullable with a default of null.
 */
package ru.cynetro.mybox.data.remote.response

import ru.cynetro.mybox.data.remote.entity.ProductEntity

class ProductDetailResponse(wrapper: DataWrapper? = null) : BaseResponse<ProductDetailResponse.DataWrapper>(wrapper) {
    data class DataWrapper(
        val product: ProductEntity? = null,
        val menuId: String? = null
    )
}
