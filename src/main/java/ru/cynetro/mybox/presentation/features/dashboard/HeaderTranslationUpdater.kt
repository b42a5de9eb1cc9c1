/*
 * Animation update listener that moves the toolbar and the app bar as one, setting both
 * translationY values to the same animated Float on every frame so that they stay aligned.
 */
package ru.cynetro.mybox.presentation.features.dashboard

import android.animation.ValueAnimator
import app.ui.binding.DashboardBinding

class HeaderTranslationUpdater(private val binding: DashboardBinding) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator) {
        (it.animatedValue as Float).let { value ->
            binding.viewToolbar.translationY = value
            binding.appBar.translationY = value
        }
    }
}
