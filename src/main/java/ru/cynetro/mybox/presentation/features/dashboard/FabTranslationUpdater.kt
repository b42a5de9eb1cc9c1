/*
 * Animation update listener that copies each animated value into the menu FAB's translationY; the
 * animator must produce Float values or the cast throws.
 */
package ru.cynetro.mybox.presentation.features.dashboard

import android.animation.ValueAnimator
import app.ui.binding.DashboardBinding

class FabTranslationUpdater(private val binding: DashboardBinding) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator) {
        binding.fabMenu.translationY = it.animatedValue as Float
    }
}
