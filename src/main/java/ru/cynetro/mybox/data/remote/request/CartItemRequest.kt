/*
 * Request body describing one cart line: its id, the product, the quantity, the price and an
 * optional special price, each under its own JSON field name. quantity, price and specialPrice are
 * var, so they can change after construction. composition, specialId, promocodeId, freeQuantity
 * and productType default to null.
 */
package ru.cynetro.mybox.data.remote.request

import com.google.gson.annotations.SerializedName
import ru.cynetro.mybox.domain.models.ProductCompositionItem
import ru.cynetro.mybox.domain.models.ProductType
import ru.cynetro.mybox.domain.models.common.Price

data class CartItemRequest(
    @field:SerializedName("id")
    val id: String,
    @field:SerializedName("productId")
    val productId: String,
    @field:SerializedName("quantity")
    var quantity: Int,
    @field:SerializedName("price")
    var price: Price,
    @field:SerializedName("specialPrice")
    var specialPrice: Price?,
    @field:SerializedName("composition")
    var composition: List<ProductCompositionItem>? = null,
    @field:SerializedName("specialId")
    var specialId: String? = null,
    @field:SerializedName("promocodeId")
    var promocodeId: String? = null,
    @field:SerializedName("freeQuantity")
    var freeQuantity: Int? = null,
    @field:SerializedName("productType")
    var productType: ProductType? = null,
)
