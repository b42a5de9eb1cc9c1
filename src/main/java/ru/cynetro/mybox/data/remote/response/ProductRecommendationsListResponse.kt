/*
 * Carries a titled list of recommended short products with an optional menu id; only menuId has a
 * default, so title and products must be passed.
 */
package ru.cynetro.mybox.data.remote.response

import ru.cynetro.mybox.data.remote.entity.ProductShortEntity

class ProductRecommendationsListResponse(wrapper: DataWrapper? = null) : BaseResponse<ProductRecommendationsListResponse.DataWrapper>(wrapper) {
    data class DataWrapper(
        val title: String?,
        val products: List<ProductShortEntity>?,
        val menuId: String? = null
    )
}
