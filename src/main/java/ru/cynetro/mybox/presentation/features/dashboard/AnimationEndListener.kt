/*
 * Animator listener that reacts only to the end of an animation, telling the dashboard view model
 * that the header and actions animation finished; the cancel, repeat and start callbacks do
 * nothing.
 */
package ru.cynetro.mybox.presentation.features.dashboard

import android.animation.Animator

class AnimationEndListener(private val fragment: DashboardFragment) : Animator.AnimatorListener {
    override fun onAnimationCancel(animator: Animator) = Unit

    /**
     * Android calls onAnimationEnd after a cancel as well, so the view model is notified either
     * way.
     */
    override fun onAnimationEnd(animator: Animator) =
        fragment.getDashboardViewModel().onHeaderAndActionsAnimationEnded()

    override fun onAnimationRepeat(animator: Animator) = Unit

    override fun onAnimationStart(animator: Animator) = Unit
}
