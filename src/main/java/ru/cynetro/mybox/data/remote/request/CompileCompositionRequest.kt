/*
 * Request body carrying a product composition with optional zone, point and menu ids and a
 * required correlation id, each written by Gson under its annotated key.
 */
package ru.cynetro.mybox.data.remote.request

import com.google.gson.annotations.SerializedName
import ru.cynetro.mybox.domain.models.ProductCompositionItem

data class CompileCompositionRequest(
    @SerializedName("composition") val compositionItems: List<ProductCompositionItem>,
    @SerializedName("zoneId") val zoneId: String?,
    @SerializedName("pointId") val pointId: String?,
    @SerializedName("menuId") val menuId: String?,
    @SerializedName("correlationId") val correlationId: String
)
