/*
 * Applies a dashboard resource state to the header and the floating controls when run. Loading
 * lifts the toolbar and app bar up by the app bar's height plus 54 dp and pushes the filters,
 * menu, cart and order progress views down by their own heights plus a dp margin. Success animates
 * all of these translations back to 0 together over 500 ms, gives the set to the fragment, and
 * notifies the view model at the end through AnimationEndListener. Error puts every translation
 * back at 0 at once, without animation.
 */
package ru.cynetro.mybox.presentation.features.dashboard

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import app.ui.binding.DashboardBinding
import app.ui.extensions.dpToPx
import ru.cynetro.mybox.presentation.base.Resource

class ViewStateApplier(
    private val view: View,
    private val state: Resource<*>,
    private val binding: DashboardBinding,
    private val fragment: DashboardFragment,
) : Runnable {
    override fun run() {
        // The when is a statement, so a state that is none of these three leaves the views
        // untouched.
        when (state) {
            is Resource.Loading -> {
                // Example: a 160 px app bar at density 2.0 gives -(160 + 108) = -268 px; before
                // layout the height is 0, so only the dp part applies.
                val value: Float = -(binding.appBar.height + dpToPx(54)).toFloat()
                binding.viewToolbar.translationY = value
                binding.appBar.translationY = value

                // Example: a 56 px FAB at density 3.0 moves down 56 + 48 = 104 px.
                binding.fabFilters.translationY = binding.fabFilters.height.toFloat() + dpToPx(16)
                binding.fabMenu.translationY = binding.fabMenu.height.toFloat() + dpToPx(16)
                // The cart button and order progress view use a 13 dp margin, while the two FABs
                // use 16 dp.
                binding.buttonCart.translationY = binding.buttonCart.height.toFloat() + dpToPx(13)
                binding.orderProgressMinimised.translationY =
                    binding.orderProgressMinimised.height.toFloat() + dpToPx(13)
            }

            is Resource.Success -> {
                // Each animator starts from the current translation, so a Success after Error
                // animates from 0 to 0 and nothing visibly moves.
                val animator1 = ValueAnimator.ofFloat(binding.appBar.translationY, 0f)
                // Only the app bar's translation is read here while both header views are written,
                // so the toolbar and app bar must start equal, as the Loading and Error branches
                // keep them.
                animator1.addUpdateListener(HeaderTranslationUpdater(binding))

                val animator2 = ValueAnimator.ofFloat(binding.fabFilters.translationY, 0f)
                animator2.addUpdateListener(FilterContainerUpdater(binding))

                val animator3 = ValueAnimator.ofFloat(binding.fabMenu.translationY, 0f)
                animator3.addUpdateListener(FabTranslationUpdater(binding))

                val animator4 = ValueAnimator.ofFloat(binding.buttonCart.translationY, 0f)
                animator4.addUpdateListener(CategoryContainerUpdater(binding))

                val animator5 = ValueAnimator.ofFloat(binding.orderProgressMinimised.translationY, 0f)
                animator5.addUpdateListener(ContainerTranslationUpdater(binding))

                val animatorSet = AnimatorSet()
                animatorSet.playTogether(
                    animator1,
                    animator2,
                    animator3,
                    animator4,
                    animator5
                )
                // One duration and one interpolator on the set apply to every child animator, so
                // all five views move in step.
                animatorSet.setDuration(500)
                animatorSet.setStartDelay(0)
                animatorSet.setInterpolator(AccelerateDecelerateInterpolator())
                animatorSet.addListener(AnimationEndListener(fragment))
                animatorSet.start()
                // The fragment keeps the set only after start() has already been called.
                fragment.setAnimatorSet(animatorSet)
            }

            is Resource.Error -> {
                // Without animation, the header and the controls appear in their resting positions
                // at once.
                binding.viewToolbar.translationY = 0f
                binding.appBar.translationY = 0f
                binding.fabFilters.translationY = 0f
                binding.fabMenu.translationY = 0f
                binding.buttonCart.translationY = 0f
                binding.orderProgressMinimised.translationY = 0f
            }
        }
    }
}
