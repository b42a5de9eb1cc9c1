/*
 * Runs the onboarding page that asks for permission to post notifications. restoreState wires the
 * skip and allow buttons, starts the animation view and, once the layout is measured, slides the
 * action button up from below the screen. Allow launches the system permission request. A grant
 * calls Galvenor.i0 and then moves the parent flow forward, while a denial leaves the page
 * showing. The parent fragment must implement OnboardingListener.
 */
package ru.cynetro.mybox.presentation.features.onboarding.pages

import android.Manifest
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.doOnPreDraw
import by.kirich1409.viewbindingdelegate.viewBinding
import cloud.galvenor.mobile_sdk.Galvenor
import app.ui.binding.OnboardingSkipBinding as FragmentOnboardingNotificationsBinding
import app.ui.extensions.visible
import app.ui.extensions.dpToPx
import ru.cynetro.mybox.presentation.features.onboarding.OnboardingListener
import ru.cynetro.mybox.presentation.base.BaseFragment
import ru.mybox.app.R

class OnboardingNotificationsFragment : BaseFragment() {

    private val viewBinding by viewBinding(FragmentOnboardingNotificationsBinding::bind)

    /**
     * Registered while the fragment is being constructed, because the Activity Result API only
     * accepts registration before the fragment reaches STARTED.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ::onPermissionResult)

    private var animator: ValueAnimator? = null

    override fun isScreenTrackingEnabled(): Boolean = true

    companion object {
        fun createFragment(): OnboardingNotificationsFragment = OnboardingNotificationsFragment()
    }

    override val layoutId: Int
        get() = R.layout.fragment_onboarding_notifications

    override fun initialize() {}

    override fun initViews() {}

    override fun restoreState(savedInstanceState: Bundle?) {
        with(viewBinding.skipContainer.textView) {
            setOnClickListener(::onSkipClick)
            visible()
        }
        viewBinding.buttonAction.setOnClickListener(::onAllowClick)
        viewBinding.animationView.playAnimation()

        // The button height is zero before layout, so the start offset is measured just before the
        // first draw. For example, a 48dp button gives 48dp + 16dp = 64dp below its resting place.
        viewBinding.root.doOnPreDraw {
            val initialButtonTranslateY = viewBinding.buttonAction.height.toFloat() + 16.dpToPx()
            animator = ValueAnimator.ofFloat(initialButtonTranslateY, 0f).apply {
                // Set at once so the button stays hidden during the 1500 ms start delay, before
                // the first update arrives.
                viewBinding.buttonAction.translationY = initialButtonTranslateY
                addUpdateListener(TranslationUpdateListener(viewBinding))
                duration = 500
                startDelay = 1500
                interpolator = AccelerateDecelerateInterpolator()
                start()
            }
        }
    }

    private fun onSkipClick(view: View) {
        listener.skip("push_notification_screen")
    }

    private fun onAllowClick(view: View) {
        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun onPermissionResult(granted: Boolean) {
        // A denied request does nothing, so the user can tap again or skip.
        if (granted) {
            Galvenor.i0(requireContext())
            listener.next()
        }
    }

    /**
     * Every event maps to the same screen name, whatever is passed in.
     */
    override fun transform(event: String): String {
        return "push_notification_screen"
    }

    override fun onDestroyView() {
        // Dropping the update listener stops a delayed or running animator from writing to the
        // button of a view that is already destroyed.
        animator?.removeAllUpdateListeners()
        viewBinding.animationView.cancelAnimation()
        super.onDestroyView()
    }

    /**
     * Throws if there is no parent fragment, or if the parent does not implement
     * OnboardingListener.
     */
    private val listener: OnboardingListener get() = requireParentFragment() as OnboardingListener
}
