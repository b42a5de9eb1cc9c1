/*
 * Carries a promocode, an error text and a cart bundle, each nullable with a default of null.
 */
package ru.cynetro.mybox.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.mybox.data.remote.entity.CartBundleEntity
import ru.cynetro.mybox.data.remote.entity.PromocodeEntity

class PromocodeResponse(wrapper: PromocodeWrapper? = null) : BaseResponse<PromocodeResponse.PromocodeWrapper>(wrapper) {
    /**
     * The JSON key cartResponse fills the cartBundle property, while the other two keys match
     * their property names.
     */
    data class PromocodeWrapper(
        @SerializedName("promocode") val promocode: PromocodeEntity? = null,
        @SerializedName("error") val error: String? = null,
        @SerializedName("cartResponse") val cartBundle: CartBundleEntity? = null
    )
}
