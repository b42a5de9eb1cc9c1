/*
 * Location page of onboarding: it shows the skip link, plays its animation view and slides the
 * allow button up after a delay. Allow requests fine location with request code 1, and any answer
 * sends the page on through its parent.
 */
package ru.cynetro.mybox.presentation.features.onboarding.pages

import android.Manifest
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.doOnPreDraw
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.extensions.visible
import app.ui.extensions.dpToPx
import ru.cynetro.mybox.data.provider.location.UserLocationProvider
import app.ui.binding.OnboardingBinding as FragmentOnboardingLocationBinding
import ru.cynetro.mybox.presentation.base.BaseFragment
import ru.cynetro.mybox.presentation.features.onboarding.OnboardingListener
import ru.mybox.app.R

class OnboardingLocationFragment : BaseFragment() {

  lateinit var userLocationProvider: UserLocationProvider

  private val viewBinding: FragmentOnboardingLocationBinding by viewBinding(FragmentOnboardingLocationBinding::bind)
  override fun getLayoutRes() = R.layout.fragment_onboarding_location
  override val skippable = true

  private var animator: ValueAnimator? = null

  override fun restoreState(bundle: Bundle?) {
    with(viewBinding) {
      skipContainer.textView.setOnClickListener(::onSkipClick)
      with(skipContainer.textView) {
        visible()
      }
      allowButton.setOnClickListener(::requestLocationPermission)
      animationView.playAnimation()
    }

    // Slides the button in from below once the layout has been measured
    viewBinding.root.doOnPreDraw {
      // Runs in doOnPreDraw because the button's height is known only after layout; the start
      // offset is that height plus 16dp, so a 120 px button with 16dp converting to 42 px starts
      // 162 px down and animates to 0.
      animator = ValueAnimator.ofFloat(viewBinding.allowButton.height.toFloat() + 16.dpToPx(), 0f)
      // Moves the button below its resting place at once, because startDelay keeps the animator
      // from writing any value for 1500 ms and the button would otherwise sit in place until then.
      viewBinding.allowButton.translationY = viewBinding.allowButton.height.toFloat() + 16.dpToPx()
      animator?.apply {
        addUpdateListener {
          viewBinding.allowButton.translationY = it.animatedValue as Float
        }
        duration = 500
        startDelay = 1500
        interpolator = AccelerateDecelerateInterpolator()
        start()
      }
    }
  }

  override fun initialize() {
    // Nothing is required
  }

  override fun onBindViewModel() {
    // Nothing is required
  }

  /**
   * Update listeners are dropped so the animator stops writing translationY to a view that is
   * being torn down.
   */
  override fun onDestroyView() {
    animator?.removeAllUpdateListeners()
    viewBinding.animationView.cancelAnimation()
    super.onDestroyView()
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // Request code 1 matches requestLocationPermission; the result is not inspected, so a grant
    // and a denial both advance.
    if (requestCode == 1)
      listener.next()
  }

  private fun onSkipClick(view: View) {
    listener.skip("geolocation_screen")
  }

  private fun requestLocationPermission(view: View) {
    requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
  }

  private val listener get() = parentFragment as OnboardingListener

  companion object {
    fun newInstance() = OnboardingLocationFragment()
  }

  override fun transform(event: String) = "geolocation_screen"
}
