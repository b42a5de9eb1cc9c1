/*
 * Response to adding a favorite, carrying the non-null id read from the favoriteId JSON key.
 */
package ru.cynetro.mybox.data.remote.response

import com.google.gson.annotations.SerializedName

class FavoritesAddResponse(wrapper: DataWrapper? = null) : BaseResponse<FavoritesAddResponse.DataWrapper>(wrapper) {

    data class DataWrapper(
        @SerializedName("favoriteId") val favoriteId: String,
    )
}
