/*
 * Shows a product image on a card whose background is the product's color. Both setProduct
 * overloads pass the color and image URL to bindCard, so ProductShort and ProductDetail render the
 * same way. The layout is inflated and attached in the constructor, so setProduct can be called
 * any time after creation.
 */
package ru.cynetro.mybox.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.extensions.loadImage
import ru.cynetro.mybox.domain.models.ProductDetail
import ru.cynetro.mybox.domain.models.ProductShort
import ru.cynetro.mybox.domain.models.common.Color
import ru.cynetro.mybox.domain.models.common.parseAsColor
import app.ui.binding.ProductPreviewMediumBinding

class ProductPreviewMedium @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = ProductPreviewMediumBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The image loads with a cross-fade over the colored card.
     */
    private fun bindCard(color: Color?, imageUrl: String?) {
        binding.card.setCardBackgroundColor(color.parseAsColor())
        binding.imageViewProductPreview.loadImage(imageUrl, crossFade = true)
    }

    fun setProduct(product: ProductShort) {
        bindCard(product.color, product.imageUrl)
    }

    fun setProduct(product: ProductDetail) {
        bindCard(product.color, product.imageUrl)
    }
}
