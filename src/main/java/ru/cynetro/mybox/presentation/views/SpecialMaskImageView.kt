/*
 * Image view that plays one of three animated vector masks and loops it by restarting the drawable
 * each time it ends. startMaskAnimation picks, installs and starts the drawable. The inner
 * callback restarts whatever the animation field holds, and detaching clears that field so the
 * loop stops.
 */
package ru.cynetro.mybox.presentation.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.ui.binding.SpecialMaskBinding
import ru.mybox.app.R

class SpecialMaskImageView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding = SpecialMaskBinding.inflate(LayoutInflater.from(context), this, true)
    private val animationCallback = MaskAnimationCallback()

    private var animation: AnimatedVectorDrawableCompat? = null

    fun startMaskAnimation(index: Int) {
        // Kotlin's % keeps the sign, so index 4 gives 1 (mask 1), index 3 gives 0 (mask 3), and
        // index -1 gives -1, which also falls to mask 3.
        val resource = when (index % 3) {
            1 -> R.drawable.animation_mask_1
            2 -> R.drawable.animation_mask_2
            else -> R.drawable.animation_mask_3
        }
        animation = AnimatedVectorDrawableCompat.create(context, resource)
        // If create returns null, nothing is installed or started and the previous image stays.
        animation?.let {
            binding.imageViewMask.setImageDrawable(it)
            it.registerAnimationCallback(animationCallback)
            it.start()
        }
    }

    override fun onDetachedFromWindow() {
        animation?.unregisterAnimationCallback(animationCallback)
        animation = null
        super.onDetachedFromWindow()
    }

    // Restarts the current mask animation whenever the callback fires
    private inner class MaskAnimationCallback : Animatable2Compat.AnimationCallback() {
        override fun onAnimationEnd(drawable: Drawable?) {
            super.onAnimationEnd(drawable)
            animation?.start()
        }
    }
}
