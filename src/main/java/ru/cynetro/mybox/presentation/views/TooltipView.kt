/*
 * Tooltip view that shows a message string over a background drawable picked by arrow style.
 */
package ru.cynetro.mybox.presentation.views

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import app.ui.binding.TooltipBinding
import ru.mybox.app.R

class TooltipView : FrameLayout {

    private val binding = TooltipBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : super(context)

    /**
     * Sets the text from a string resource, then sets the background for the requested arrow
     * style; each call overwrites both.
     */
    fun setContent(@StringRes messageRes: Int, arrowStyle: ArrowStyle) {
        binding.messageText.setText(messageRes)

        when (arrowStyle) {
            ArrowStyle.BOTTOM_LEFT -> binding.backgroundLayout.setBackgroundResource(R.drawable.bg_tooltip_bottom_left)
            else -> throw NotImplementedError()
        }
    }

    enum class ArrowStyle {
        BOTTOM_LEFT,
        TOP_LEFT
    }
}
