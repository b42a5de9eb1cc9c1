/*
 * Shows the wait for a push-based login and hands off to SMS code entry. GsmPushViewModel runs a
 * timer: the fragment restarts it in onStart and idles it in onStop. Each timer value switches the
 * bottom button's state and logs an analytics screen view. Phone numbers emitted by the view model
 * become SMS code requests on the activity-scoped AuthSharedViewModel. A successful auth state
 * carrying SMS data navigates to the code screen with a shared-element transition.
 */
package ru.cynetro.mybox.presentation.features.login.gsmpush

import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.navArgs
import androidx.transition.Fade

import by.kirich1409.viewbindingdelegate.viewBinding

import app.ui.extensions.gone
import app.ui.extensions.visible

import app.ui.GsmPushFragmentArgs
import app.ui.binding.GsmPushBinding as FragmentGsmPushBinding
import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.presentation.base.BaseFragment
import ru.cynetro.mybox.presentation.base.FlowFragment
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.features.login.AuthData
import ru.cynetro.mybox.presentation.features.login.LoginType
import ru.cynetro.mybox.presentation.flows.AuthFlowFragment
import ru.cynetro.mybox.presentation.shared.AuthSharedViewModel
import ru.cynetro.mybox.utils.formatPhoneNumber
import ru.mybox.app.R

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.FragmentNavigatorExtras

class GsmPushFragment : BaseFragment() {
    override val layoutId = R.layout.fragment_gsm_push
    private val viewBinding: FragmentGsmPushBinding by viewBinding(FragmentGsmPushBinding::bind)
    private val viewModel: GsmPushViewModel by viewModels()
    private val sharedViewModel: AuthSharedViewModel by activityViewModels()
    private val args: GsmPushFragmentArgs by navArgs()

    /**
     * The fragment must sit two levels below an AuthFlowFragment; otherwise the hard cast throws
     * on first access.
     */
    private val loginType by lazy {
        ((this.parentFragment?.parentFragment as? FlowFragment) as AuthFlowFragment).navArgs.loginType
    }
    /**
     * Navigation arguments must carry AuthData.GsmPush, or the cast throws when this is first
     * read.
     */
    private val authData: AuthData.GsmPush by lazy { args.authData as AuthData.GsmPush }

    override fun onBindViewModel() = with(viewModel) {
        observeNavigationCommands(this)
        // False calls showLoader and true calls applyLoading(true) on the same button, and both
        // cases log a screen view.
        observeLiveData(timerExpired) {
            if (!it) {
                viewBinding.nothingButton.showLoader()
            } else {
                viewBinding.nothingButton.applyLoading(true)
            }

            // transform yields the loading screen name while the timer runs and the unsuccessful
            // name once it has expired.
            transform("screen_view")?.let { screenName ->
                BaseAnalytics.safeAnalyticsCall {
                    it.logScreenView(screenName, this@GsmPushFragment.userLocalRepository.city)
                }
            }
        }
        observeLiveData(phoneNumberEvents) { phoneNumber ->
            sharedViewModel.requestAuthSmsCode(phoneNumber)
        }
        observeLiveData(errorEvents) {
            // The error dialog's retry action asks the view model to resend immediately.
            showError(it) { viewModel.onResendNow() }
        }

        observeLiveData(sharedViewModel.authState) { authStateResource ->
            viewBinding.nothingButton.bindResource(authStateResource)
            when (authStateResource) {
                is Resource.Success -> {
                    val authDataS = authStateResource.data
                    // Only SMS auth data leads to navigation; any other successful payload leaves
                    // the screen unchanged.
                    if (authDataS is AuthData.Sms) {
                        // The exit fade is set before navigate so it applies to this transition
                        // and only fades the push image over 350 ms.
                        exitTransition = Fade(Fade.OUT).addTarget(viewBinding.pushImage).setDuration(350)
                        findNavController().navigate(
                            GsmPushFragmentDirections.actionToSmsCode(
                                authDataS,
                                true
                            ),
                            FragmentNavigatorExtras(
                                viewBinding.nothingButton to viewBinding.nothingButton.transitionName
                            )
                        )

                    }
                }
                is Resource.Error -> showError(authStateResource.error)
                else -> {
                }
            }
        }
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) = with(viewBinding) {
        // Only INITIAL offers a skip link; every other login type hides it and adds a close button
        // that goes through the view model.
        when (loginType) {
            LoginType.INITIAL -> {
                skipLayout.textView.setOnClickListener { onSkipClicked(it) }
                skipLayout.textView.visible()
            }
            LoginType.DASHBOARD,
            LoginType.CART,
            LoginType.CART_BONUSES_INFO,
            LoginType.FAVORITES,
            LoginType.OTHER -> {
                addFabNavigation { viewModel.onCloseClick() }
                skipLayout.textView.gone()
            }
            LoginType.PHONE_EDIT -> {
                addFabNavigation { viewModel.onCloseClick() }
                skipLayout.textView.gone()
            }
        }
        phoneText.text = authData.phone.formatPhoneNumber()
        // The phone edit button triggers onRetry on the view model.
        phoneEditButton.setOnClickListener { onConfirmClicked(it) }
        nothingButton.setOnClickListener { onBackClicked(it) }
    }

    private fun onSkipClicked(view: View) {
        viewModel.onSkipAuthFlowClick()
    }

    private fun onConfirmClicked(view: View) {
        viewModel.onRetry()
    }

    private fun onBackClicked(view: View) {
        viewModel.onNothingClick()
    }

    override fun onStart() {
        super.onStart()
        // Restarting on every start means a return from the background begins a fresh timer.
        viewModel.restartTimer()
    }

    override fun onStop() {
        // The view model is idled before the superclass stops the fragment.
        viewModel.onIdle()
        super.onStop()
    }

    override fun initialize() = with(viewModel) {
        configure(loginType, authData)
    }

    /**
     * Maps analytics events to screen names; null means the event is not logged. For screen_view
     * it returns null until the timer LiveData has a value.
     */
    override fun transform(event: String): String? {
        return when (event) {
            "screen_view" -> {
                val timerExpired = viewModel.timerExpired.value ?: return null
                if (timerExpired) {
                    "unsucsessful_push_auth_screen"
                } else {
                    "push_auth_loading_screen"
                }
            }
            "error_app" -> {
                "push_login_error"
            }
            "close_inapp" -> {
                null
            }
            "view_inapp_banner" -> {
                null
            }

            else -> null
        }
    }

}
