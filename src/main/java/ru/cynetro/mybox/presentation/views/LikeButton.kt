/*
 * A tappable like or dislike icon whose drawable follows type and whose background and icon share
 * one tint. Both can come from XML attributes read at construction, and assigning either property
 * later redraws at once.
 */
package ru.cynetro.mybox.presentation.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import app.ui.binding.LikeButtonBinding
import app.ui.extensions.getColorCompat
import ru.mybox.app.R

class LikeButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding = LikeButtonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The initializer does not run this setter, so the icon is set only when attributes are read
     * or the property is assigned.
     */
    var type: LikeButtonType = LikeButtonType.LIKE
        set(value) {
            field = value
            updateIcon(value)
        }

    var tintColor: Int = resources.getColorCompat(R.color.black)
        set(value) {
            field = value
            applyTint(value)
        }

    init {
        readAttributes(context, attrs)
    }

    private fun updateIcon(type: LikeButtonType) {
        when (type) {
            LikeButtonType.LIKE -> binding.likeButtonIcon.setImageResource(R.drawable.ic_like)
            LikeButtonType.DISLIKE -> binding.likeButtonIcon.setImageResource(R.drawable.ic_dislike)
        }
    }

    private fun applyTint(@ColorInt color: Int) {
        binding.likeButtonLayout.backgroundTintList = ColorStateList.valueOf(color)
        binding.likeButtonIcon.imageTintList = ColorStateList.valueOf(color)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val defaultTintColor = resources.getColorCompat(R.color.black)
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.LikeButton)

            // An unknown number from XML falls back to LIKE, and assigning through the properties
            // applies the icon and tint.
            type = LikeButtonType.fromValue(a.getInt(
                R.styleable.LikeButton_likeButtonType,
                LikeButtonType.LIKE.value
            ))
                ?: LikeButtonType.LIKE
            tintColor = a.getColor(R.styleable.LikeButton_likeButtonTint, defaultTintColor)

            a.recycle()
        }
        // Set even without attributes, so an instance created in code also reacts to taps.
        isClickable = true
    }
}
