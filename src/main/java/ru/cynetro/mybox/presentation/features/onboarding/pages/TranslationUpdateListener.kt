/*
 * Moves the onboarding action button vertically to each animated Float, so an animator built with
 * ofFloat can slide it into place.
 */
package ru.cynetro.mybox.presentation.features.onboarding.pages

import android.animation.ValueAnimator
import app.ui.binding.OnboardingSkipBinding as FragmentOnboardingNotificationsBinding

internal class TranslationUpdateListener(
    private val binding: FragmentOnboardingNotificationsBinding
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        with(binding.buttonAction) {
            translationY = value
        }
    }
}
