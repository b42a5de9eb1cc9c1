/*
 * Rounded card showing a points balance as text with an inline plus icon, painted with a gradient
 * chosen by size. setPlusPoints builds the text from a string resource, puts the icon over the
 * {icon} token and sets a shader sized to the measured text. setSize re-renders through
 * setPlusPoints only when the change alters which text format and gradient apply. Visibility
 * follows the text: a text watcher shows the card whenever plusText is non-empty, while a
 * non-positive balance or a null icon makes setPlusPoints hide it.
 */
package com.yandex.pay.core.ui.views

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import com.yandex.pay.core.ui.views.ypaybutton.YandexPayButtonSizeRange
import kg.Colors
import kg.Dimens
import kg.Drawables
import kg.Strings
import app.binding.YandexPlusPointsViewBinding
import wg.drawable
import wg.hide

class YandexPlusPointsView : CardView {

    private val binding = YandexPlusPointsViewBinding.inflate(LayoutInflater.from(context), this)
    private var size: YandexPayButtonSizeRange = YandexPayButtonSizeRange.LARGE

    /**
     * Bounds are set to the intrinsic size because an ImageSpan draws its drawable inside the
     * drawable's bounds; when this is null, setPlusPoints hides the card instead of rendering.
     */
    private val plusIcon: Drawable? = drawable(Drawables.plusIcon)
        ?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }

    /**
     * Last balance given to setPlusPoints, kept so setSize can redraw it in the new size.
     */
    private var plusPoints: Int = 0

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        super(context, attrs, defStyle)

    init {
        clipToPadding = true
        radius = resources.getDimension(Dimens.plusPointsCornerRadius)
        elevation = resources.getDimension(Dimens.plusPointsElevation)
        setContentPadding(
            resources.getDimension(Dimens.plusPointsPaddingHorizontal).toInt(),
            resources.getDimension(Dimens.plusPointsPaddingVertical).toInt(),
            resources.getDimension(Dimens.plusPointsPaddingHorizontal).toInt(),
            resources.getDimension(Dimens.plusPointsPaddingVertical).toInt(),
        )
        setCardBackgroundColor(context.getColor(Colors.plusPointsBackground))
        addVisibilityListener()
    }

    /**
     * Measures the plain string, so the token's six characters count as text, not as the icon's
     * width; getTextBounds gives the drawn glyph extent.
     */
    private fun measureTextWidth(text: CharSequence): Float {
        val bounds = Rect()
        val paint: Paint = binding.plusText.paint
        paint.getTextBounds(
            text.toString(),
            0,
            text.toString().length,
            bounds,
        )
        return bounds.width().toFloat()
    }

    /**
     * The gradient runs diagonally from the top-left to (text width, text size); null positions
     * spread the colors evenly, and CLAMP repeats the end colors beyond those points.
     */
    private fun createGradient(
        spannablePlusText: SpannableString,
        gradientColors: IntArray,
    ): Shader = LinearGradient(
        0f,
        0f,
        measureTextWidth(spannablePlusText),
        binding.plusText.textSize,
        gradientColors,
        null,
        Shader.TileMode.CLAMP,
    )

    private fun buildPlusText(
        plusPoints: Int,
        plusIcon: Drawable,
        size: YandexPayButtonSizeRange,
    ): SpannableString {
        // Only LARGE gets the long format; SMALL and MEDIUM share the short one.
        val plusBalance =
            if (size == YandexPayButtonSizeRange.LARGE) {
                resources.getString(
                    Strings.plusPointsLarge,
                    plusPoints,
                )
            } else {
                resources.getString(
                    Strings.plusPointsShort,
                    plusPoints,
                )
            }
        val span = ImageSpan(plusIcon, ImageSpan.ALIGN_BASELINE)
        // The span covers exactly the six characters of "{icon}", so the icon is drawn in place of
        // the token.
        val startIndex = plusBalance.indexOf("{icon}")
        val spannable = SpannableString(plusBalance)
        spannable.setSpan(
            span,
            startIndex,
            startIndex + 6,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE,
        )

        return spannable
    }

    fun setSize(size: YandexPayButtonSizeRange) {
        if (this.size == size) return

        // SMALL and MEDIUM produce the same short text and the same gradient, so switching between
        // them only records the size without redrawing.
        if (this.size == YandexPayButtonSizeRange.SMALL && size == YandexPayButtonSizeRange.MEDIUM) {
            this.size = size
            return
        } else if (this.size == YandexPayButtonSizeRange.MEDIUM && size == YandexPayButtonSizeRange.SMALL) {
            this.size = size
            return
        }
        this.size = size
        // Any change to or from LARGE redraws, e.g. MEDIUM to LARGE; post queues the redraw on the
        // view's message queue instead of running it during this call.
        post { setPlusPoints(plusPoints, size) }
    }

    fun setPlusPoints(plusPoints: Int, size: YandexPayButtonSizeRange) {
        // Both values are stored before the early returns, so a later setSize redraw uses them
        // even while the card is hidden.
        this.plusPoints = plusPoints
        this.size = size

        // A zero or negative balance hides the card and leaves the current text untouched.
        if (plusPoints <= 0) {
            hide()
            return
        }

        // The local copy lets the null check smart-cast the drawable.
        val plusIcon = plusIcon
        if (plusIcon == null) {
            hide()
            return
        }

        val spannable = buildPlusText(plusPoints, plusIcon, size)
        val gradientColors =
            if (size == YandexPayButtonSizeRange.LARGE) largeGradientColors else smallGradientColors

        binding.plusText.text = spannable
        // The shader sits on the text view's paint, so it colors every glyph plusText draws; the
        // layout request follows because the text width has changed.
        binding.plusText.paint.shader = createGradient(spannable, gradientColors)
        binding.plusText.requestLayout()
    }

    private fun addVisibilityListener() {
        binding.plusText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                    // do nothing
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // do nothing
                }

                override fun afterTextChanged(s: Editable?) {
                    // Fires on every text change, so the card is visible exactly while plusText
                    // holds text.
                    isVisible = s.isNullOrEmpty().not()
                }
            },
        )
    }

    /**
     * LARGE uses the six-color list; every other size uses the four-color one.
     */
    companion object {
        @Deprecated("")
        private val smallGradientColors: IntArray =
            intArrayOf(
                Color.parseColor("#BE40C0"),
                Color.parseColor("#505ADD"),
                Color.parseColor("#397DDB"),
                Color.parseColor("#30ABD1"),
            )

        @Deprecated("")
        private val largeGradientColors: IntArray =
            intArrayOf(
                Color.parseColor("#F2991D"),
                Color.parseColor("#F06151"),
                Color.parseColor("#BE40C0"),
                Color.parseColor("#505ADD"),
                Color.parseColor("#397DDB"),
                Color.parseColor("#30ABD1"),
            )
    }
}
