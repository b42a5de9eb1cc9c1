package ru.cynetro.mybox.data.remote.request

import com.google.gson.annotations.SerializedName as c_2
import ru.cynetro.mybox.domain.models.ProductCompositionItem

/**
 * Only zoneId, pointId and menuId may be null; composition and correlationId are always required.
 */
data class CompileCompositionRequest(
    @c_2("composition") val compositionItems: List<ProductCompositionItem>,
    @c_2("zoneId") val zoneId: String?,
    @c_2("pointId") val pointId: String?,
    @c_2("menuId") val menuId: String?,
    @c_2("correlationId") val correlationId: String
)
