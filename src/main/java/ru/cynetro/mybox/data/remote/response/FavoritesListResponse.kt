/*
 * Response holding favorite items and an optional title; the items, the title and the wrapper
 * itself all default to null.
 */
package ru.cynetro.mybox.data.remote.response

import ru.cynetro.mybox.data.remote.entity.FavoriteItemEntity

class FavoritesListResponse(wrapper: DataWrapper? = null) : BaseResponse<FavoritesListResponse.DataWrapper>(wrapper) {

    data class DataWrapper(
        val items: List<FavoriteItemEntity>? = null,
        val title: String? = null,
    )
}
