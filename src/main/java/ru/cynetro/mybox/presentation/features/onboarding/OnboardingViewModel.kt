/*
 * Holds the onboarding page number and publishes it through page for the host fragment; onNext()
 * counts up to 3 and, when called again on 3, leaves onboarding for the screen the use case picks.
 */
package ru.cynetro.mybox.presentation.features.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.navigation2.OnboardingNavigator
import app.prefs.PreferencesStore
import ru.cynetro.mybox.domain.models.StartScreen
import ru.cynetro.mybox.domain.usecases.StartScreenUseCase
import ru.cynetro.mybox.presentation.base.BaseViewModel

class OnboardingViewModel(
  private val onboardingDestinations: OnboardingNavigator,
  private val prefs: PreferencesStore,
  private val startUseCase: StartScreenUseCase
) : BaseViewModel() {

  /**
   * Starts at 0, and page holds no value until setPage runs, so observers see nothing before the
   * first call.
   */
  private var currentPage = 0

  private val mutablePage = MutableLiveData<Int>()
  val page: LiveData<Int> = mutablePage

  private fun setPage(value: Int) {
    currentPage = value
    mutablePage.value = value
  }

  fun onNext() {
    if (currentPage < 3) {
      // The pre-increment already stores the new value, so from 2 this publishes 3.
      setPage(++currentPage)
    } else {
      if (prefs.isFirstStart) {
        prefs.isFirstStart = false
      }
      // Any other result and any error keep the user on page 3.
      startUseCase.getBannerScreen().subscribe({
        when (it) {
          is StartScreen.Banners -> {
            navigate(onboardingDestinations.openBanner(it.banner))
          }
          is StartScreen.Login -> {
            navigate(onboardingDestinations.openLogin())
          }
          else -> Unit
        }
      }, {
        // Errors are ignored
      }).track()
    }
  }

  fun jumpToLastPage() {
    setPage(2)
  }
}
