/*
 * Animation update listener that writes each animated value into the minimised order progress
 * view's translationY; an animated value that is not a Float makes the cast throw.
 */
package ru.cynetro.mybox.presentation.features.dashboard

import android.animation.ValueAnimator
import app.ui.binding.DashboardBinding

class ContainerTranslationUpdater(private val binding: DashboardBinding) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator) {
        binding.orderProgressMinimised.translationY = it.animatedValue as Float
    }
}
