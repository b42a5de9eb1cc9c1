/*
 * Response wrapping a nullable category list and an optional menuId, which defaults to null when
 * not given.
 */
package ru.cynetro.mybox.data.remote.response

import ru.cynetro.mybox.data.remote.entity.CategoryEntity

class CategoryListResponse(wrapper: DataWrapper? = null) : BaseResponse<CategoryListResponse.DataWrapper>(wrapper) {

    data class DataWrapper(val categories: List<CategoryEntity>?, val menuId: String? = null)
}
