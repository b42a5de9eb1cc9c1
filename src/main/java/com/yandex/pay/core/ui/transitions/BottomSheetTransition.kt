/*
 * Animates a container's height when its child view is swapped, while playing inflated exit and
 * enter animations on the old and new child. The start capture records the old child's height and
 * pins the parent to its current pixel height so the swap does not resize it at once. The end
 * capture measures the parent against the screen to get the target height. createAnimator plays
 * the height animator and both inflated animator lists together, and the parent returns to
 * wrap-content when the height animation ends.
 */
package com.yandex.pay.core.ui.transitions

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.transition.Transition
import android.transition.TransitionValues
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.AnimatorRes

/**
 * Изменение высоты при смене дочернего вью
 */
internal class BottomSheetTransition(
    @AnimatorRes
    private val newFragmentEntering: Int,
    @AnimatorRes
    private val oldFragmentExiting: Int
) : Transition() {

    /**
     * Runs when the combined animator set ends; the default does nothing.
     */
    var onAnimationCompleteListener: () -> Unit = {}

    override fun getTransitionProperties(): Array<String> {
        return transitionPropertyNames
    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        val changeContainer = transitionValues.view.parent as View
        // The start height comes from the outgoing view itself, while the end height comes from
        // measuring its parent.
        transitionValues.values[PROPNAME_HEIGHT] = transitionValues.view.height
        transitionValues.values[PROPNAME_TYPE_VIEW] = TYPE_VIEW_START

        // Фиксируем текущую высоту контейнера перед анимацией
        changeContainer.layoutParams.apply {
            height = changeContainer.height
        }.also {
            // Reassigning the params, rather than only mutating them, makes the parent request a
            // layout with the fixed pixel height.
            changeContainer.layoutParams = it
        }
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        val changingContainer = transitionValues.view.parent as View
        // The end height depends on the screen size, not on any height the parent had before.
        transitionValues.values[PROPNAME_HEIGHT] = measureHeight(changingContainer)
        transitionValues.values[PROPNAME_TYPE_VIEW] = TYPE_VIEW_END
    }

    override fun createAnimator(
        sceneRoot: ViewGroup?,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator? {
        // With either capture missing there is nothing to interpolate, and a null animator leaves
        // the change unanimated.
        if (startValues == null || endValues == null) return null

        val startHeight = startValues.values[PROPNAME_HEIGHT] as Int
        val endHeight = endValues.values[PROPNAME_HEIGHT] as Int

        return AnimatorSet().apply {
            // A duration set on the AnimatorSet overrides each child's own duration, including
            // those from the animator resources.
            duration = ANIMATION_DURATION
            // Only the children of each inflated set are used, and all start at once, so any
            // sequencing inside the resource's own set does not apply.
            playTogether(
                listOf<Animator>(prepareHeightAnimator(startHeight, endHeight, endValues.view)) +
                    loadExitAnimators(startValues.view) +
                    loadEnterAnimators(endValues.view)
            )

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animator: Animator) {
                    onAnimationCompleteListener()
                }

                override fun onAnimationStart(animator: Animator) {}

                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationRepeat(animator: Animator) {}
            })
        }
    }

    private fun loadEnterAnimators(view: View): List<Animator> {
        // The resource root must inflate to an AnimatorSet or the cast throws; each child is
        // retargeted to the incoming view.
        return (AnimatorInflater.loadAnimator(
            view.context, newFragmentEntering
        ) as AnimatorSet).childAnimations.onEach { it.setTarget(view) }
    }

    private fun loadExitAnimators(view: View): List<Animator> {
        // The exit children are retargeted to the outgoing view captured at the start.
        return (AnimatorInflater.loadAnimator(
            view.context, oldFragmentExiting
        ) as AnimatorSet).childAnimations.onEach { it.setTarget(view) }
    }

    private fun getDisplaySize(view: View): Point {
        val size = Point()
        val wm = view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getSize(size)
        return size
    }

    private fun prepareHeightAnimator(
        from: Int, to: Int, view: View
    ): ValueAnimator {
        val changeContainer = view.parent as View

        return ValueAnimator
            .ofInt(from, to)
            .apply {
                addUpdateListener {
                    changeContainer.updateHeight(it)
                }
                // When the height reaches its target, the listener switches the parent back to
                // wrap-content so that later content changes resize it normally.
                addListener(HeightResetListener(changeContainer))
            }
    }

    private fun View.updateHeight(animator: ValueAnimator) {
        layoutParams = layoutParams.apply {
            height = animator.animatedValue as Int
        }
    }

    private class HeightResetListener(private val container: View) : Animator.AnimatorListener {
        override fun onAnimationEnd(animator: Animator) {
            container.layoutParams = container.layoutParams.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        override fun onAnimationStart(animator: Animator) = Unit
        override fun onAnimationCancel(animator: Animator) = Unit
        override fun onAnimationRepeat(animator: Animator) = Unit
    }

    private fun measureHeight(view: View): Int {
        // Width is forced to the full display width and height is capped at the display height
        // minus the status bar. For example, a 1080 by 2400 display with a 66 px status bar
        // measures the parent at exactly 1080 wide and at most 2334 tall.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(getDisplayWidth(view), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(getAvailableHeight(view), View.MeasureSpec.AT_MOST)
        )
        return view.measuredHeight
    }

    private fun getStatusBarHeight(context: Context): Int {
        // Looks up the platform dimension by name; a result of 0 means it was not found, and the
        // height then counts as 0.
        val resId = context.resources.getIdentifier(ID_STATUS_BAR_HEIGHT, ID_DIMEN, ID_ANDROID)
        return if (resId > 0) {
            context.resources.getDimensionPixelSize(resId)
        } else {
            0
        }
    }

    private fun getAvailableHeight(view: View): Int {
        return getDisplaySize(view).y - getStatusBarHeight(view.context)
    }

    private fun getDisplayWidth(view: View): Int {
        return getDisplaySize(view).x
    }

    private companion object {
        private const val ID_STATUS_BAR_HEIGHT = "status_bar_height"
        private const val ID_DIMEN = "dimen"
        private const val ID_ANDROID = "android"

        private const val PROPNAME_HEIGHT = "heightTransition:height"
        private const val PROPNAME_TYPE_VIEW = "heightTransition:viewType"
        private val transitionPropertyNames = arrayOf(PROPNAME_HEIGHT, PROPNAME_TYPE_VIEW)

        private const val TYPE_VIEW_START = "start"
        private const val TYPE_VIEW_END = "end"

        private const val ANIMATION_DURATION = 400L
    }
}
