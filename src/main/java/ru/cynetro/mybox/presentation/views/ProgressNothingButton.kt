/*
 * Button whose text view is swapped for a loader while loading, with an optional animated return
 * of the text. showLoader sets the loading flag that onClickGuarded checks to drop clicks.
 * applyLoading clears that flag and, when asked, animates the swap back. setLoading(false) and
 * applyState with a non-Loading resource both end loading without animation.
 */
package ru.cynetro.mybox.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.ui.binding.ButtonProgressNothingBinding
import app.ui.extensions.gone
import app.ui.extensions.visible
import ru.cynetro.mybox.presentation.base.Resource

/**
 * Analog of [ProgressButton] that hides its text while loading.
 * The text can be animated back in when loading ends.
 * */
class ProgressNothingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var loading = false

    private val binding =
        ButtonProgressNothingBinding.inflate(LayoutInflater.from(context), this, true)

    private fun onClickGuarded(listener: View.OnClickListener?, view: View) {
        // Clicks are ignored in loading state.
        if (!loading) {
            listener?.onClick(view)
        }
    }

    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            showLoader()
        } else {
            applyLoading()
        }
    }

    /**
     * Passing true animates the swap: the loader fades out over 350 ms while the text fades in and
     * slides from the start edge over 500 ms.
     */
    fun applyLoading(isLoadingApplied: Boolean = false) {
        loading = false

        if (isLoadingApplied) {
            // beginDelayedTransition has to run before the visibility changes below, since it
            // records the current layout and animates toward what the next layout pass shows;
            // called afterwards it would find nothing to animate.
            TransitionManager.beginDelayedTransition(
                binding.animContainer,
                TransitionSet()
                    .addTransition(Fade(Fade.OUT)
                        .addTarget(binding.loaderButton)
                        .setDuration(350))
                    .addTransition(TransitionSet()
                        .addTransition(Fade(Fade.IN).addTarget(binding.textViewText))
                        .addTransition(Slide(Gravity.START).addTarget(binding.textViewText))
                        .setDuration(500))
            )
        }
        with(binding) {
            textViewText.visible()
            loaderButton.gone()
        }
    }

    fun showLoader() {
        loading = true
        with(binding) {
            textViewText.gone()
            loaderButton.visible()
        }
    }

    fun <T> applyState(resource: Resource<T>) {
        setLoading(resource is Resource.Loading)
    }

    /**
     * Only the inner button's enabled state changes; super is not called, so the frame itself
     * stays as it was.
     */
    override fun setEnabled(enabled: Boolean) {
        binding.button.isEnabled = enabled
    }

    override fun setOnClickListener(listener: View.OnClickListener?) {
        binding.button.setOnClickListener { view -> onClickGuarded(listener, view) }
    }
}
