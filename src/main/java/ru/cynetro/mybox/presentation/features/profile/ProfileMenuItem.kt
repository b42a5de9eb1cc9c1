/*
 * Compound menu row that inflates its own layout into itself and styles the title and counter from
 * XML attributes during construction. updateCounter then sets the counter's text and visibility at
 * runtime.
 */
package ru.cynetro.mybox.presentation.features.profile

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.ui.extensions.getColorCompat
import app.ui.binding.ProfileMenuItemBinding
import ru.mybox.app.R

class ProfileMenuItem(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    /**
     * Because attachToRoot is true, the inflated children sit directly inside this LinearLayout.
     */
    private val viewBinding: ProfileMenuItemBinding =
        ProfileMenuItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        applyAttributes(context, attrs)
    }

    fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // Default counter color, kept when attrs is null or lacks the color attribute.
        var counterBackgroundColor = resources.getColorCompat(R.color.dusty_orange)
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.ProfileMenuItem)
            counterBackgroundColor = typedArray.getColor(
                R.styleable.ProfileMenuItem_profileMenuItemCounterColor,
                counterBackgroundColor
            )
            val title = typedArray.getString(R.styleable.ProfileMenuItem_profileMenuItemTitle)
            viewBinding.textViewMenuItemTitle.text = title
            // The size is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled a
            // second time.
            val titleTextSize = typedArray.getDimensionPixelSize(
                R.styleable.ProfileMenuItem_profileMenuItemTitleSize,
                resources.getDimensionPixelSize(R.dimen.text_large_body)
            )
            viewBinding.textViewMenuItemTitle.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                titleTextSize.toFloat()
            )
            // The counter stays hidden unless the XML turns it on, and updateCounter can change
            // this later.
            val hasCounter = typedArray.getBoolean(
                R.styleable.ProfileMenuItem_profileMenuItemCounterVisible,
                false
            )
            viewBinding.textViewMenuItemCounter.isVisible = hasCounter
            typedArray.recycle()
        }

        // Set outside the let so the tint applies even without attrs.
        viewBinding.textViewMenuItemCounter.backgroundTintList =
            ColorStateList.valueOf(counterBackgroundColor)
    }

    fun updateCounter(count: Int, showCounterMoreThan: Int? = null) {
        // A zero or negative count hides the counter. For example, 0 hides it and 3 shows "3".
        viewBinding.textViewMenuItemCounter.isGone = count <= 0
        viewBinding.textViewMenuItemCounter.text =
            if (showCounterMoreThan != null && count > showCounterMoreThan) {
                resources.getString(R.string.counter_more, showCounterMoreThan)
            } else {
                count.toString()
            }
    }
}
