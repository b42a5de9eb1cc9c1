/*
 * Shows the splash logo animation and turns the view model's results into dialogs and navigation.
 * When bound, refreshEvent starts the animation. The version result then either blocks on a
 * required update, offers an optional one, or goes straight to loading the start screen with the
 * launch intent's URI. The loaded start screen is handed back to the view model to navigate, and
 * the animation's end or cancel opens that navigation.
 */
package ru.cynetro.mybox.presentation.features.splash

import android.animation.Animator
import android.net.Uri
import android.os.Bundle
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.binding.SplashBinding as FragmentSplashBinding
import ru.cynetro.mybox.presentation.base.AlertDialogFactory
import ru.cynetro.mybox.presentation.base.BaseFragment
import ru.cynetro.mybox.presentation.base.Resource
import ru.mybox.app.R
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.windowInsetTypesOf
import extensions.openPhone

class SplashFragment : BaseFragment() {

    /**
     * Read once from the hosting activity's intent on first use; it is null when there is no
     * activity or the intent carries no URI.
     */
    private val data: Uri? by lazy { activity?.intent?.data }

    private val viewModel: SplashViewModel by viewModels()
    private val viewBinding by viewBinding(FragmentSplashBinding::bind)

    /**
     * Rather than hiding the keyboard itself, this pads the root view by the IME and navigation
     * bar insets.
     */
    override fun hideKeyboard() {
        Insetter.builder()
            .padding(windowInsetTypesOf(ime = true, navigationBars = true))
            .consume(Insetter.CONSUME_AUTO)
            .build()
            .applyToView(requireView())
    }

    override val splashEnabled: Boolean
        get() = true

    override fun screenTrackTag(event: String) = "splash_screen"

    override fun initialize() {
        viewModel.init()
    }

    override fun getLayoutRes() = R.layout.fragment_splash

    override fun onBindViewModel() {
        with(viewModel) {
            observeNavigationCommands(this)
            observeLiveData(refreshEvent) {
                viewBinding.logoAnimation.playAnimation()
            }
            observeLiveData(appVersionLiveData) {
                when (it) {
                    is Resource.Success -> {
                        val versionInfo = it.data
                        // A required update takes precedence and never calls load, so the splash
                        // stays on that dialog. The optional dialog loads only from its callback.
                        if (versionInfo.needRequiredUpdate) {
                            AlertDialogFactory.showUpdateRequiredDialog(requireContext(), versionInfo.requiredUpdateMessage)
                        } else if (versionInfo.needOptionalUpdate) {
                            AlertDialogFactory.showUpdateOptionalDialog(requireContext(), versionInfo.optionalUpdateMessage) {
                                viewModel.load(data)
                            }
                        } else {
                            viewModel.load(data)
                        }
                    }
                    is Resource.Error -> {
                        // The logo is paused while the support dialog is open. Retry reruns init,
                        // which restarts the animation through refreshEvent.
                        viewBinding.logoAnimation.pauseAnimation()
                        AlertDialogFactory.showSupportPhoneDialog(requireContext(), {
                            openPhone(requireContext(), it)
                        }, {
                            viewModel.init()
                        }, false)
                    }
                    else -> {
                    }
                }
            }
            observeLiveData(startScreenLiveData) {
                when (it) {
                    is Resource.Success -> viewModel.navigateTo(it.data)
                    is Resource.Error -> handleError(it.error, false) {
                        // This retry passes no URI, so the launch deep link is not resolved again.
                        viewModel.load()
                    }
                    else -> {}
                }
            }
        }
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        // Ending or cancelling the animation is what lets the view model navigate.
        viewBinding.logoAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                viewModel.onAnimationEnded()
            }

            override fun onAnimationCancel(animation: Animator) {
                viewModel.onAnimationCancelled()
            }

            override fun onAnimationStart(animation: Animator) {

            }

        })
    }
}
