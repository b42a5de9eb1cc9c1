/*
 * Shows the phone entry screen of the auth flow and adjusts its texts and controls to the
 * LoginType of the enclosing flow. Phone input passes through a mask to LoginViewModel, which
 * enables the button and emits phone events. Those events go to an activity-scoped
 * AuthSharedViewModel, which starts auth or a phone edit. Its authState drives the button state. A
 * successful result is handed back to LoginViewModel, and an error is shown. transform renames
 * some analytics events to screen names that depend on the login type and a remote config flag.
 */
package ru.cynetro.mybox.presentation.features.login

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.View
import app.ui.extensions.gone
import app.ui.extensions.makeClickableSpan
import app.ui.extensions.openUrl
import app.ui.extensions.requestFocusAndShowKeyboard
import app.ui.extensions.visible
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.binding.LoginBinding as FragmentLoginBinding
import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.extensions.onDoneClick
import ru.cynetro.mybox.presentation.base.BaseFragment
import ru.cynetro.mybox.presentation.base.FlowFragment
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.flows.AuthFlowFragment
import ru.cynetro.mybox.presentation.shared.AuthSharedViewModel
import ru.cynetro.mybox.remoteconfig.AppRemoteConfig
import ru.cynetro.mybox.utils.addPhoneMask
import ru.mybox.app.R

class LoginFragment : BaseFragment() {

    private val allowsBack = true

    private val loginViewModel: LoginViewModel by viewModels()

    /**
     * Activity scope lets this state be shared with other fragments in the same activity.
     */
    private val authSharedViewModel: AuthSharedViewModel by activityViewModels()

    private val viewBinding by viewBinding(FragmentLoginBinding::bind)

    // The login type is taken from the arguments of the enclosing auth flow.
    private val loginType: LoginType by lazy {
        ((parentFragment?.parentFragment as? FlowFragment) as AuthFlowFragment).navArgs.loginType
    }

    override fun initialize() {
        loginViewModel.setLoginType(loginType)
    }

    override fun onBindViewModel() = with(loginViewModel) {
        observeNavigationCommands(loginViewModel)
        observeLiveData(nextEnabled) {
            viewBinding.loginButton.isEnabled = it
        }
        // A submitted phone starts auth, and an edited phone starts the phone change, both in the
        // shared model.
        observeLiveData(phoneEvents) {
            authSharedViewModel.startAuth(it)
        }
        observeLiveData(phoneEditEvents) {
            authSharedViewModel.startEditPhone(it)
        }
        // Success returns AuthData to this screen's model, which decides the next step. Loading
        // and other states only update the button.
        observeLiveData(authSharedViewModel.authState) { state ->
            viewBinding.loginButton.bindState(state)
            when (state) {
                is Resource.Success -> loginViewModel.onAuthData(state.data)
                is Resource.Error -> showError(state.error)
                else -> Unit
            }
        }
    }

    /**
     * allowsBack is always true, so screen tracking is always enabled.
     */
    override fun isScreenTrackingEnabled() = allowsBack

    override fun getLayoutRes() = R.layout.fragment_login

    override fun onSetupLayout(bundle: Bundle?) = with(viewBinding) {
        // Only INITIAL shows the skip link and no back toolbar. PHONE_EDIT differs from the other
        // types only in its message.
        when (loginType) {
            LoginType.INITIAL -> {
                messageText.setText(R.string.auth_login_message)
                skipLayout.textView.apply {
                    setOnClickListener(this@LoginFragment::onSkipButtonClick)
                    visible()
                }
            }
            LoginType.DASHBOARD, LoginType.CART, LoginType.CART_BONUSES_INFO,LoginType.FAVORITES, LoginType.OTHER -> {
                setupToolbar { loginViewModel.onBackClick() }
                messageText.setText(R.string.auth_login_message)
                skipLayout.textView.gone()
            }
            LoginType.PHONE_EDIT -> {
                setupToolbar { loginViewModel.onBackClick() }
                messageText.setText(R.string.auth_login_message_edit)
                skipLayout.textView.gone()

            }
        }

        // Needed for the clickable span below to receive taps.
        agreementText.movementMethod = LinkMovementMethod.getInstance()
        agreementText.text = SpannedString(SpannableStringBuilder().apply {
            append(getString(R.string.auth_login_agreement_label))
            append(getString(R.string.auth_login_agreement_label_link).makeClickableSpan(requireContext()) {
                requireContext().openUrl("https://shop.example/upload/privacy-policy")
            })
        })

        phoneEditText.apply {
            requestFocusAndShowKeyboard()
            // The mask reports the phone and whether it is complete; the view model then updates
            // nextEnabled.
            addPhoneMask { phone, unmaskedComplete ->
                loginViewModel.onPhoneChanged(phone, unmaskedComplete)
            }
            onDoneClick { loginViewModel.onNextClick() }
        }

        loginButton.setOnClickListener(this@LoginFragment::onLoginButtonClick)

        setupExtras()
    }

    private fun setupExtras() {
    }

    private fun onLoginButtonClick(view: View) {
        loginViewModel.onNextClick()
        // Phone editing does not count as continuing auth, so it is not logged.
        if (loginType != LoginType.PHONE_EDIT) {
            BaseAnalytics.sendEvent {
                it.logContinueAuth()
            }
        }
    }

    private fun onSkipButtonClick(view: View) {
        loginViewModel.onStarted()
    }

    /**
     * Unlisted events return null. For example, screen_view with the push flag on becomes
     * push_auth_empty_screen, whatever the login type. For PHONE_EDIT, only the three banner and
     * error events become newphone_settings_profile_screen.
     */
    override fun transform(event: String): String? = when (event) {
        "view_inapp_banner", "error_app", "close_inapp" -> {
            if (loginType == LoginType.PHONE_EDIT) {
                "newphone_settings_profile_screen"
            } else {
                 if (AppRemoteConfig.authByPushEnabled.value) {
                    "push_auth_empty_screen"
                } else {
                    "authorization_empty_screen"
                }
            }
        }

        "screen_view" -> {
            if (AppRemoteConfig.authByPushEnabled.value) {
                "push_auth_empty_screen"
            } else {
                "authorization_empty_screen"
            }
        }

        else -> null
    }
}
