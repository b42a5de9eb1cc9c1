/*
 * Request body carrying a list of product composition items in the JSON field composition, null by
 * default.
 */
package ru.cynetro.mybox.data.remote.request

import com.google.gson.annotations.SerializedName
import ru.cynetro.mybox.domain.models.ProductCompositionItem

data class AddFavoritesRequest(
    @field:SerializedName("composition")
    var composition: MutableList<ProductCompositionItem>? = null,
)
