package ru.cynetro.mybox.data.remote.response

import com.google.gson.annotations.SerializedName as c_2

class FavoritesAddResponse(wrapper: DataWrapper? = null) : BaseResponse<FavoritesAddResponse.DataWrapper>(wrapper) {

    /**
     * favoriteId is non-null, although the wrapper itself may be null.
     */
    data class DataWrapper(
        @c_2("favoriteId") val favoriteId: String,
    )
}
