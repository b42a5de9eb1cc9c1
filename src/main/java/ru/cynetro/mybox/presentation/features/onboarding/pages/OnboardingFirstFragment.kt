/*
 * First onboarding page: its button and skip text forward to the parent fragment through
 * OnboardingListener, and skip reports the name onboarding_first_screen. Click listeners are
 * attached in restoreState().
 */
package ru.cynetro.mybox.presentation.features.onboarding.pages

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.binding.OnboardingItemBinding as FragmentOnboardingFirstBinding
import ru.cynetro.mybox.presentation.base.BaseFragment
import ru.cynetro.mybox.presentation.features.onboarding.OnboardingListener
import ru.mybox.app.R

class OnboardingFirstFragment : BaseFragment() {

  private val viewBinding: FragmentOnboardingFirstBinding by viewBinding(FragmentOnboardingFirstBinding::bind)
  override fun getLayoutRes(): Int = R.layout.fragment_onboarding_first

  override fun restoreState(bundle: Bundle?) {
    with(viewBinding.skipContainer) {
      textView.setOnClickListener(::onSkipClick)
    }
    with(viewBinding) {
      button.setOnClickListener(::onNextClick)
    }
  }

  override fun initialize() {
    // Nothing is required.
  }

  override fun onBindViewModel() {
    // Nothing is required.
  }

  /**
   * Cast on every access, so this page works only as a child of a fragment implementing
   * OnboardingListener; any other parent, or none, makes the click throw.
   */
  private val listener get() = parentFragment as OnboardingListener

  private fun onNextClick(view: View) {
    listener.next()
  }

  private fun onSkipClick(view: View) {
    listener.skip("onboarding_first_screen")
  }

  companion object {
    fun newInstance() = OnboardingFirstFragment()
  }
}
