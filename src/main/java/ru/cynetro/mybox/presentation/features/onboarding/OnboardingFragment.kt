/*
 * Shows one onboarding page at a time as a child fragment, chosen by the page number the view
 * model publishes. initialize() starts at page 2, and the observer either shows a page or, for
 * page 2, may move straight on to page 3. Pages report back through next() and skip(), and both
 * advance the view model.
 */
package ru.cynetro.mybox.presentation.features.onboarding

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.binding.ContainerFrameBinding as FragmentOnboardingBinding
import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.presentation.base.BaseFragment
import ru.cynetro.mybox.presentation.features.onboarding.pages.OnboardingFirstFragment
import ru.cynetro.mybox.presentation.features.onboarding.pages.OnboardingLocationFragment
import ru.cynetro.mybox.presentation.features.onboarding.pages.OnboardingNotificationsFragment
import ru.mybox.app.R

class OnboardingFragment : BaseFragment(), OnboardingListener {

  /**
   * Read through value, so the view model is created on first access and the same instance serves
   * every call below.
   */
  private val viewModelLazy = viewModels<OnboardingViewModel>()
  private val viewBinding: FragmentOnboardingBinding by viewBinding(FragmentOnboardingBinding::bind)
  override fun getLayoutRes(): Int = R.layout.fragment_onboarding

  override fun restoreState(bundle: Bundle?) {
  }

  override fun onBindViewModel() {
    with(viewModelLazy.value) {
      observeNavigationCommands(this)
      observeLiveData(page) { page ->
        when (page) {
          1 -> showChildFragment(OnboardingFirstFragment.newInstance(), false)
          // Inside with, onNext() resolves to the view model, so below Android 13 or once the
          // permission is granted the page moves on to 3 without showing anything.
          2 -> {
            // The notifications page is shown only while the permission is still missing
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
              ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS
              ) == PackageManager.PERMISSION_DENIED
            )
              showChildFragment(OnboardingNotificationsFragment.createFragment(), false)
            else onNext()
          }

          3 -> showChildFragment(OnboardingLocationFragment.newInstance(), true)
        }
      }
    }
  }

  override fun initialize() {
    viewModelLazy.value.jumpToLastPage()
  }

  /**
   * Each call replaces the current page in the container; only page 3 passes animated, so it alone
   * slides in.
   */
  private fun showChildFragment(fragment: Fragment, animated: Boolean) {
    childFragmentManager.beginTransaction()
      .apply {
        if (animated) {
          setCustomAnimations(
            R.anim.transition_slide_enter,
            R.anim.transition_slide_exit,
            R.anim.transition_slide_pop_enter,
            R.anim.transition_slide_pop_exit
          )
        }
      }
      .replace(R.id.containerOnboarding, fragment)
      .commit()
  }

  /**
   * Logs the skipped screen's name, then advances exactly as next() does.
   */
  override fun skip(screenName: String) {
    BaseAnalytics.send { it.logSkipScreen(screenName) }
    viewModelLazy.value.onNext()
  }

  override fun next() {
    viewModelLazy.value.onNext()
  }
}
