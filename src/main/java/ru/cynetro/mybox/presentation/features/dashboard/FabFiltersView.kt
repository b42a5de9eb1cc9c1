/*
 * Draws a round black filters button that shows how many filters are active and turns a long press
 * into a filter reset. setFilters stores the selection and updates the badge, and setCallbacks
 * wires a click handler plus a touch handler that drives the reset animation while a selection is
 * stored. A press starts a delayed grow animation. Releasing or cancelling early shrinks the
 * button back, while letting it finish plays a bounce, vibrates and calls the reset callback. The
 * three animator fields are shared by these paths and are cancelled when the view leaves the
 * window.
 */
package ru.cynetro.mybox.presentation.features.dashboard

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import app.ui.binding.FiltersFabBinding
import app.ui.extensions.gone
import app.ui.extensions.visible
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import ru.cynetro.mybox.domain.models.MenuFilters
import ru.cynetro.mybox.utils.Vibration
import ru.mybox.app.R

class FabFiltersView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    private val binding: FiltersFabBinding =
        FiltersFabBinding.inflate(LayoutInflater.from(context), this)
    private var selectedFilters: MenuFilters.Selected? = null
    private var resetAnimator: Animator? = null
    private var bounceAnimator: Animator? = null
    private var scaleAnimator: Animator? = null

    init {
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.black))
        // RelativeCornerSize(0.5f) makes each corner radius half the view's size, giving a circle
        // or pill shape.
        setShapeAppearanceModel(
            ShapeAppearanceModel.builder()
                .setAllCorners(RoundedCornerTreatment())
                .setAllCornerSizes(RelativeCornerSize(0.5f))
                .build()
        )
    }

    private fun createScaleAnimator(
        start: Float,
        end: Float,
        duration: Long,
    ): ValueAnimator {
        // Shared builder for every scale animation: each frame writes the same value to scaleX and
        // scaleY, so the view grows and shrinks evenly.
        return ValueAnimator.ofFloat(start, end).apply {
            this.duration = duration
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Float
                scaleX = value
                scaleY = value
            }
        }
    }

    private fun animateScaleBack() {
        scaleAnimator?.cancel()
        // Starts from the current scaleX, so an interrupted grow returns smoothly to 1 instead of
        // jumping.
        scaleAnimator = createScaleAnimator(
            start = scaleX,
            end = 1F,
            duration = SCALE_BACK_ANIMATION_DURATION_MILLIS,
        ).also { it.start() }
    }

    private fun startResetAnimation(resetClickCallback: () -> Unit) {
        // Listeners are removed before cancelling so that the previous animator's cancel callback
        // does not run and scale the view back over the new animation.
        resetAnimator?.removeAllListeners()
        resetAnimator?.cancel()
        resetAnimator = createScaleAnimator(
            start = 1F,
            end = 1.35F,
            duration = RESET_ANIMATION_DURATION_MILLIS,
        ).apply {
            startDelay = RESET_ANIMATION_DELAY_MILLIS
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // cancel() reports onAnimationCancel and then onAnimationEnd; the cancel
                    // branch nulls resetAnimator first, so this null check keeps a cancelled press
                    // from triggering the reset.
                    if (resetAnimator != null) {
                        resetAnimator = null
                        startBounceAnimation()
                        Vibration.vibrate(context, Vibration.Type.FiltersResetClicked)
                        resetClickCallback()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    if (resetAnimator != null) {
                        resetAnimator = null
                        animateScaleBack()
                    }
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    private fun startBounceAnimation() {
        bounceAnimator?.cancel()
        val upAnimator = createScaleAnimator(
            start = 1.35F,
            end = 1F,
            duration = BOUNCE_ANIMATION_DURATION_MILLIS,
        )
        val downAnimator = createScaleAnimator(
            start = 1F,
            end = 1.25F,
            duration = BOUNCE_ANIMATION_DURATION_MILLIS,
        )
        val upAnimator2 = createScaleAnimator(
            start = 1.25F,
            end = 1F,
            duration = 700L,
        )
        // Plays 1.35 to 1, 1 to 1.25 and 1.25 to 1 in order, taking 100, 100 and 700 ms, about 900
        // ms in total.
        bounceAnimator = AnimatorSet().apply {
            playSequentially(upAnimator, downAnimator, upAnimator2)
            start()
        }
    }

    override fun onDetachedFromWindow() {
        // Removing listeners first keeps the cancel from starting a scale-back animator on a view
        // that is already detached.
        resetAnimator?.removeAllListeners()
        resetAnimator?.cancel()
        bounceAnimator?.cancel()
        scaleAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    fun setFilters(filters: MenuFilters.Selected?) {
        selectedFilters = filters
        // Counts each selected filter plus one for a non-default sorting; e.g. two filters with
        // custom sorting show 3, while null filters or null sorting add nothing.
        val filtersCount = (filters?.filters?.size ?: 0) + (if (filters?.sorting?.isDefault == false) {
            1
        } else {
            0
        })
        if (filtersCount == 0) {
            binding.imageViewFiltersNothing.visible()
            binding.textViewFiltersSelected.gone()
        } else {
            binding.imageViewFiltersNothing.gone()
            binding.textViewFiltersSelected.visible()
            binding.textViewFiltersSelected.text = filtersCount.toString()
        }
    }

    fun setCallbacks(clickCallback: () -> Unit, resetClickCallback: () -> Unit) {
        binding.root.setOnClickListener {
            clickCallback()
        }
        // Holding the button resets the filters; a short tap still counts as a click.
        binding.root.setOnTouchListener { _, event ->
            when {
                // Touches are consumed only while a selection is stored; otherwise the handler
                // returns false and the ordinary click listener handles taps.
                selectedFilters != null -> {
                    when (event?.action) {
                        MotionEvent.ACTION_DOWN -> {
                            startResetAnimation(resetClickCallback)
                        }
                        MotionEvent.ACTION_UP -> {
                            // Because this handler consumes the events, a release within 250 ms of
                            // the press is turned into a click here; longer holds are not clicks.
                            if ((event.eventTime - event.downTime) < RESET_ANIMATION_DELAY_MILLIS) {
                                performClick()
                            }
                            // Releasing before the grow finishes cancels it, which scales the
                            // button back without resetting; once the grow has finished,
                            // resetAnimator is already null.
                            resetAnimator?.cancel()
                        }
                        MotionEvent.ACTION_CANCEL -> {
                            resetAnimator?.cancel()
                        }
                    }
                    true
                }
                else -> false
            }
        }
    }

    companion object {
        private const val BOUNCE_ANIMATION_DURATION_MILLIS = 100L
        private const val RESET_ANIMATION_DURATION_MILLIS = 1100L
        private const val RESET_ANIMATION_DELAY_MILLIS = 250L
        private const val SCALE_BACK_ANIMATION_DURATION_MILLIS = 250L
    }
}
