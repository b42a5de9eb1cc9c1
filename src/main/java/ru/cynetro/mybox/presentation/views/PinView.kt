/*
 * Drives a map pin made of a bubble and a shadow, each run by its own MotionLayout, plus a bottom
 * line whose tint and bottom margin follow the pin's state. resetPin returns all three parts to
 * their start, black, unraised look. It runs at construction and whenever the view is set to GONE.
 * expandPin, collapsePin and setWaitingStatus move the parts on from there.
 */
package ru.cynetro.mybox.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.ui.binding.ViewPinBinding
import ru.mybox.app.R

class PinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val viewBinding = ViewPinBinding.inflate(LayoutInflater.from(context), this, true)

    private fun resetPin() {
        viewBinding.bubble.motionLayout.setProgress(0F)
        viewBinding.shadow.motionLayout.setProgress(0F)
        viewBinding.pinBottomLine.backgroundTintList = ContextCompat.getColorStateList(context, R.color.black)
        val layoutParams = viewBinding.pinBottomLine.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = 0
        viewBinding.pinBottomLine.layoutParams = layoutParams
    }

    init {
        resetPin()
    }

    /**
     * Animates only the shadow back and lowers the line. The bubble and the tints stay as they
     * are.
     */
    fun collapsePin() {
        viewBinding.shadow.motionLayout.transitionToStart()
        val layoutParams = viewBinding.pinBottomLine.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = 0
        viewBinding.pinBottomLine.layoutParams = layoutParams
    }

    fun expandPin() {
        // Jumps the shadow to its end state without animating and snaps the bubble to its start.
        // It then lifts the line by the default margin.
        viewBinding.shadow.motionLayout.setProgress(1F)
        viewBinding.bubble.motionLayout.setProgress(0F)
        viewBinding.pinBottomLine.backgroundTintList = ContextCompat.getColorStateList(context, R.color.black)
        val layoutParams = viewBinding.pinBottomLine.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = context.resources.getDimensionPixelOffset(R.dimen.margin_default)
        viewBinding.pinBottomLine.layoutParams = layoutParams
    }

    fun setWaitingStatus(waitingTime: Int?, isWaiting: Boolean) {
        // Waiting with a time shows that time in orange. A time without waiting shows the
        // not-available text. No time at all shows the out-of-zone text, whatever isWaiting is.
        val (text, colorStateList) = if (waitingTime != null && isWaiting) {
            context.getString(R.string.map_pin_waiting_time, waitingTime) to ContextCompat.getColorStateList(context, R.color.dusty_orange)
        } else if (waitingTime != null && !isWaiting) {
            context.getString(R.string.map_pin_not_available) to ContextCompat.getColorStateList(context, R.color.black)
        } else {
            context.getString(R.string.map_pin_out_of_zone) to ContextCompat.getColorStateList(context, R.color.black)
        }

        viewBinding.bubble.waitingTimeText.text = text
        viewBinding.bubble.waitingTimeText.backgroundTintList = colorStateList
        // The line takes the same tint as the bubble's label.
        viewBinding.pinBottomLine.backgroundTintList = colorStateList

        viewBinding.bubble.motionLayout.transitionToEnd()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        // Only GONE resets the pin. INVISIBLE keeps its current state.
        if (visibility == GONE) {
            resetPin()
        }
    }
}
