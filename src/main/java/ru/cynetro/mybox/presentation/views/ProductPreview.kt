/*
 * Displays a product image with its markers and a favorite heart, for several kinds of product
 * model. Each public show method first resolves listing or detail dimensions, then wraps its model
 * in a PreviewData subclass and passes it to bind, which styles the image and rebuilds the marker
 * rows. The heart is either a static image or, when editable, a Lottie animation. A click adds a
 * one-shot animator listener, plays the animation and calls the callback; that listener vibrates,
 * blocks further clicks and, on end or cancel, loads the composition for the new or kept state.
 * updateFavorite and the listener share isFavorite and favoriteAnimStarted.
 */
package ru.cynetro.mybox.presentation.views

import android.animation.Animator
import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.setPadding
import com.airbnb.lottie.LottieCompositionFactory
import app.ui.extensions.loadImage
import app.ui.extensions.setVisibleIf
import app.ui.extensions.visible
import ru.cynetro.mybox.domain.models.FavoriteItem
import ru.cynetro.mybox.domain.models.ProductDetail
import ru.cynetro.mybox.domain.models.ProductMarker
import ru.cynetro.mybox.domain.models.ProductShort
import ru.cynetro.mybox.domain.models.RepeatedItem
import ru.cynetro.mybox.domain.models.common.Color
import ru.cynetro.mybox.domain.models.common.parseAsColor
import ru.cynetro.mybox.utils.Vibration
import ru.mybox.app.R
import app.ui.binding.ProductPreviewBinding

class ProductPreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Adapts each model type to the four values that setImage and setMarkers read, so both work on
     * one shape; aspectRatio is a ConstraintLayout dimension ratio in width:height form.
     */
    sealed class PreviewData {
        abstract val color: Color?
        abstract val imageUrl: String?
        abstract val aspectRatio: String
        abstract val markers: List<ProductMarker>

        class ShortProductData(private val product: ProductShort, bigImage: Boolean) : PreviewData() {
            override val color: Color? = product.color
            override val imageUrl: String? = product.imageUrl
            // The wide ratio needs both the caller's flag and the product's own: bigImage = true
            // with isBigImage() true gives "290:200", and either being false gives "140:160".
            override val aspectRatio: String = if (bigImage && product.isBigImage()) BIG_IMAGE_RATIO else DEFAULT_IMAGE_RATIO
            override val markers: List<ProductMarker> = product.markers
        }

        class DetailProductData(private val product: ProductDetail) : PreviewData() {
            override val color: Color? = product.color
            override val imageUrl: String? = product.imageUrl
            /**
             * The detail view is always square, whatever the product's image flag says.
             */
            override val aspectRatio: String = "1:1"
            override val markers: List<ProductMarker> = product.markers
        }

        class FavoriteItemData(private val item: FavoriteItem) : PreviewData() {
            private val product = item.product
            override val color: Color? = product.color
            override val imageUrl: String? = product.imageUrl
            /**
             * Favorites follow the product's isBigImage flag, with no caller override.
             */
            override val aspectRatio: String = if (product.isBigImage) BIG_IMAGE_RATIO else DEFAULT_IMAGE_RATIO
            override val markers: List<ProductMarker> = product.markers
        }

        class RepeatedItemData(private val item: RepeatedItem) : PreviewData() {
            private val product = item.product
            override val color: Color? = product.color
            override val imageUrl: String? = product.imageUrl
            /**
             * Repeated items always use the default ratio.
             */
            override val aspectRatio: String = DEFAULT_IMAGE_RATIO
            override val markers: List<ProductMarker> = product.markers
        }
    }

    private val binding = ProductPreviewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The state the loaded Lottie composition starts from: false means the off-to-on animation is
     * loaded. The animator listener reads it to pick the vibration and the next state.
     */
    private var isFavorite = false
    /**
     * True from onAnimationStart until the animation ends or is cancelled; while true,
     * updateFavorite does not reload the composition.
     */
    private var favoriteAnimStarted = false

    // Dimensions are resolved once; a negative value means not resolved yet
    private var imagePadding = -1
    private var imageCorners = -1f

    /**
     * markerSize sizes dish markers and markerSizeSecond sizes marketing markers;
     * markerTranslationX is the per-index shift that makes marketing markers overlap.
     */
    private var markerPadding = -1
    private var markerSize = -1
    private var markerSizeSecond = -1
    private var markerTranslationX = -1f
    private var markerMarginEnd = -1

    /**
     * Both steps read the cached dimension fields, so callers resolve them first, as every show
     * method does.
     */
    private fun bind(data: PreviewData) {
        setImage(data)
        setMarkers(data)
    }

    /**
     * Each field is read from resources only while it is still negative, so whichever of
     * setDetailDimens or setListingDimens runs first fixes the values for the rest of the view's
     * life.
     */
    private fun setDetailDimens() {
        if (imagePadding < 0) imagePadding = resources.getDimensionPixelSize(R.dimen.product_detail_image_padding)
        if (imageCorners < 0) imageCorners = resources.getDimension(R.dimen.product_detail_image_corners)
        if (markerPadding < 0) markerPadding = resources.getDimensionPixelSize(R.dimen.product_marker_detail_padding)
        if (markerSize < 0) markerSize = resources.getDimensionPixelSize(R.dimen.product_marker_detail_size)
        if (markerSizeSecond < 0) markerSizeSecond = resources.getDimensionPixelSize(R.dimen.product_marker_detail_size)
        if (markerTranslationX < 0) markerTranslationX = resources.getDimension(R.dimen.product_marker_detail_translation_x)
        if (markerMarginEnd < 0) markerMarginEnd = resources.getDimensionPixelSize(R.dimen.product_marker_detail_margin_end)
    }

    /**
     * Listing counterpart of setDetailDimens, called by showProductShort, showFavoriteItem and
     * showRepeatedItem.
     */
    private fun setListingDimens() {
        if (imagePadding < 0) imagePadding = resources.getDimensionPixelSize(R.dimen.product_listing_image_padding)
        if (imageCorners < 0) imageCorners = resources.getDimension(R.dimen.product_listing_image_corners)
        if (markerPadding < 0) markerPadding = resources.getDimensionPixelSize(R.dimen.product_marker_listing_padding)
        if (markerSize < 0) markerSize = resources.getDimensionPixelSize(R.dimen.product_marker_listing_size)
        if (markerSizeSecond < 0) markerSizeSecond = resources.getDimensionPixelSize(R.dimen.product_marker_listing_size_2)
        if (markerTranslationX < 0) markerTranslationX = resources.getDimension(R.dimen.product_marker_listing_translation_x)
        if (markerMarginEnd < 0) markerMarginEnd = resources.getDimensionPixelSize(R.dimen.product_marker_listing_margin_end)
    }

    /**
     * A disabled view does not fire its click listener, so while the animation runs a second click
     * cannot add another listener or start playback again.
     */
    private fun setFavoriteAnimStarted(started: Boolean) {
        binding.favoriteAnimation.isEnabled = !started
        favoriteAnimStarted = started
    }

    /**
     * Loads the animation that leads away from the given state (off-to-on when not favorite,
     * on-to-off when favorite), rewinds it to its first frame, sets the static icon for that state
     * as the fallback, and then records the state.
     */
    private fun setFavoriteEditableState(favorite: Boolean) = with(binding.favoriteAnimation) {
        visible()
        if (!favorite) {
            // Falls back to setAnimation when the raw resource can't be loaded synchronously
            val composition = LottieCompositionFactory.fromRawResSync(
                this@ProductPreview.context,
                R.raw.lottie_favorite_off_to_on
            )?.value
            if (composition != null) {
                setComposition(composition)
            } else {
                setAnimation(R.raw.lottie_favorite_off_to_on)
            }
            // Frame 0 shows the current state until a click plays the animation.
            progress = 0f
            setFallbackResource(R.drawable.ic_heart_white_off)
        } else {
            val composition = LottieCompositionFactory.fromRawResSync(
                this@ProductPreview.context,
                R.raw.lottie_favorite_on_to_off
            )?.value
            if (composition != null) {
                setComposition(composition)
            } else {
                setAnimation(R.raw.lottie_favorite_on_to_off)
            }
            progress = 0f
            setFallbackResource(R.drawable.ic_heart_white_on)
        }
        isFavorite = favorite
    }

    /**
     * In read-only mode only the static heart is used, and it is visible just for favorites.
     */
    private fun setFavoriteOnlyShowState(favorite: Boolean) {
        binding.favoriteImage.setVisibleIf { favorite }
        isFavorite = favorite
    }

    private fun setImage(data: PreviewData) {
        val imageView = binding.productImage
        imageView.setBackgroundColor(data.color.parseAsColor())
        // Padding comes from the cached dimensions, so the colored background shows around the
        // image.
        imageView.setPadding(imagePadding)
        (imageView.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = data.aspectRatio
        // The provider reads the view's size each time the outline is requested, so the rounded
        // corners follow the size set by dimensionRatio; clipToOutline then clips the image and
        // its background to that shape.
        imageView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val width = view.width
                val height = view.height
                outline.setRoundRect(0, 0, width, height, imageCorners)
            }
        }
        imageView.clipToOutline = true
        imageView.loadImage(data.imageUrl, crossFade = true)
    }

    private fun setMarkers(data: PreviewData) {
        // Old marker views are removed first; without this, binding the same view again would
        // stack markers from earlier products.
        binding.markersMarketingLayout.removeAllViews()
        binding.markersDishLayout.removeAllViews()
        binding.markersDishLayout.setPadding(markerPadding)
        binding.markersMarketingLayout.setPadding(markerPadding)

        // Only MARKETING and DISH markers are shown, each type in its own row; markers of any
        // other type are dropped.
        val marketingMarkers = data.markers.filter { it.getMarkerType() == ProductMarker.MarkerType.MARKETING }
        val markerLayoutParamsSecond = LinearLayout.LayoutParams(markerSizeSecond, markerSizeSecond)
        marketingMarkers.forEachIndexed { index, marker ->
            val markerImageView = ImageView(context)
            // An icon that fails to load hides its view, so it takes no space in the row.
            markerImageView.loadImage(marker.icon, onError = { markerImageView.visibility = View.GONE })

            // Marketing markers overlap, the first one on top
            markerImageView.translationX = index * -markerTranslationX
            // For three markers, translationZ is 3, 2, 1, so index 0 is drawn on top; with a
            // translation of 10px, the marker at index 2 moves 20px left over its neighbors.
            markerImageView.translationZ = (marketingMarkers.size - index).toFloat()
            binding.markersMarketingLayout.addView(markerImageView, markerLayoutParamsSecond)
        }

        // Dish markers do not overlap; they sit in a row spaced by markerMarginEnd.
        val markerLayoutParams = LinearLayout.LayoutParams(markerSize, markerSize).apply {
            marginEnd = markerMarginEnd
        }
        val dishMarkers = data.markers.filter { it.getMarkerType() == ProductMarker.MarkerType.DISH }
        dishMarkers.forEach { marker ->
            val markerImageView = ImageView(context)
            markerImageView.loadImage(marker.icon, onError = { markerImageView.visibility = View.GONE })
            binding.markersDishLayout.addView(markerImageView, markerLayoutParams)
        }
    }

    fun showFavoriteItem(item: FavoriteItem) {
        setListingDimens()
        bind(PreviewData.FavoriteItemData(item))
    }

    /**
     * This is the only entry point that uses the detail dimensions.
     */
    fun showProductDetail(product: ProductDetail) {
        setDetailDimens()
        bind(PreviewData.DetailProductData(product))
    }

    /**
     * bigImage only permits the wide ratio; the product must also report isBigImage().
     */
    fun showProductShort(product: ProductShort, bigImage: Boolean = true) {
        setListingDimens()
        bind(PreviewData.ShortProductData(product, bigImage))
    }

    fun showRepeatedItem(item: RepeatedItem) {
        setListingDimens()
        bind(PreviewData.RepeatedItemData(item))
    }

    /**
     * Without editing, only the static heart is toggled. When editable and idle, the composition
     * for the new state is loaded. While an animation runs, a state equal to isFavorite (the state
     * before the click) cancels it and onAnimationCancel restores that state; a different state is
     * left for onAnimationEnd to apply.
     */
    fun updateFavorite(item: FavoriteItem?, editable: Boolean) {
        val favorite = item != null
        if (!editable) setFavoriteOnlyShowState(favorite)
        else if (!favoriteAnimStarted) setFavoriteEditableState(favorite)
        // State went back to the one before the running animation
        else if (isFavorite == favorite) binding.favoriteAnimation.cancelAnimation()
    }

    /**
     * Cancelling triggers onAnimationCancel, which re-enables the heart and reloads the
     * composition for the unchanged state; the vibration started in onAnimationStart is stopped as
     * well.
     */
    fun stopFavoriteAnim() {
        if (favoriteAnimStarted) {
            binding.favoriteAnimation.cancelAnimation()
            Vibration.cancel()
        }
    }

    /**
     * A fresh listener is created for each click and removes itself on end or cancel, so listeners
     * do not pile up across clicks and fire again on later animations.
     */
    private fun createFavoriteAnimListener() = object : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
            setFavoriteAnimStarted(true)
            // isFavorite still holds the state from before the click, so false means the heart is
            // turning on.
            if (!isFavorite) {
                Vibration.vibrate(context, Vibration.Type.FavoriteChecked)
            } else {
                Vibration.vibrate(context, Vibration.Type.FavoriteUnchecked)
            }
        }

        override fun onAnimationRepeat(animator: Animator) = Unit

        override fun onAnimationEnd(animator: Animator) {
            binding.favoriteAnimation.removeAnimatorListener(this)
            setFavoriteAnimStarted(false)
            // A finished animation flips the state and loads the reverse animation: off-to-on
            // finishing with isFavorite false loads on-to-off and sets isFavorite to true.
            setFavoriteEditableState(!isFavorite)
        }

        override fun onAnimationCancel(animator: Animator) {
            binding.favoriteAnimation.removeAnimatorListener(this)
            setFavoriteAnimStarted(false)
            // A cancelled animation keeps the earlier state and rewinds that state's composition
            // to frame 0.
            setFavoriteEditableState(isFavorite)
        }
    }

    /**
     * This replaces any earlier click listener on the animated heart.
     */
    fun setFavoriteClickCallback(favoriteClickCallback: () -> Unit) {
        binding.favoriteAnimation.setOnClickListener {
            onFavoriteClicked(favoriteClickCallback)
        }
    }

    /**
     * The listener is added before playAnimation so that it receives onAnimationStart. The
     * callback runs as soon as playback is requested, without waiting for the animation to finish.
     */
    private fun onFavoriteClicked(favoriteCallback: () -> Unit) = with(binding.favoriteAnimation) {
        addAnimatorListener(createFavoriteAnimListener())
        playAnimation()
        favoriteCallback.invoke()
    }

    /**
     * The ratios are width:height, so "290:200" is wider than tall and "140:160" is taller than
     * wide.
     */
    companion object {
        private const val BIG_IMAGE_RATIO = "290:200"
        private const val DEFAULT_IMAGE_RATIO = "140:160"
    }
}
