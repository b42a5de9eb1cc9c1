/*
 * Same shape as the full category response, but carrying CategoryShortEntity items; both
 * categories and menuId may be null.
 */
package ru.cynetro.mybox.data.remote.response

import ru.cynetro.mybox.data.remote.entity.CategoryShortEntity

class CategoryShortListResponse(wrapper: DataWrapper? = null) : BaseResponse<CategoryShortListResponse.DataWrapper>(wrapper) {

    data class DataWrapper(val categories: List<CategoryShortEntity>?, val menuId: String? = null)
}
