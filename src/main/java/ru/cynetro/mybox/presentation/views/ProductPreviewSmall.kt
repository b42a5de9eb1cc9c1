/*
 * Shows a small image on a card tinted with a color, for products and composition items. Every
 * public setter reduces its model to a color and an image URL and passes them to bindCard, which
 * sets the card background and loads the image with a cross-fade. The layout is inflated and
 * attached in the constructor, so the setters work right after creation.
 */
package ru.cynetro.mybox.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.extensions.loadImage
import ru.cynetro.mybox.domain.models.CompositionItem
import ru.cynetro.mybox.domain.models.ProductDetail
import ru.cynetro.mybox.domain.models.ProductShort
import ru.cynetro.mybox.domain.models.common.Color
import ru.cynetro.mybox.domain.models.common.parseAsColor
import app.ui.binding.ProductPreviewSmallBinding

class ProductPreviewSmall @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = ProductPreviewSmallBinding.inflate(LayoutInflater.from(context), this, true)

    private fun bindCard(color: Color?, imageUrl: String?) {
        binding.cardView.setCardBackgroundColor(color.parseAsColor())
        binding.imageProductPreview.loadImage(imageUrl, crossFade = true)
    }

    fun setProduct(product: ProductShort) {
        bindCard(product.color, product.imageUrl)
    }

    fun setProduct(product: ProductDetail) {
        bindCard(product.color, product.imageUrl)
    }

    /**
     * Composition items supply their picture through the image field rather than imageUrl.
     */
    fun setCompositionItem(item: CompositionItem) {
        bindCard(item.color, item.image)
    }
}
