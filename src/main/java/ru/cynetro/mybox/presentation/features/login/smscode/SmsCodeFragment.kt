package ru.cynetro.mybox.presentation.features.login.smscode

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import app.ui.binding.SmsCodeBinding
import app.ui.extensions.gone
import app.ui.extensions.requestFocusAndShowKeyboard
import app.ui.extensions.visible
import by.kirich1409.viewbindingdelegate.viewBinding
import map.SmsCodeFragmentArgs
import ru.cynetro.mybox.extensions.addTextChangeCallback
import ru.cynetro.mybox.extensions.animateErrorDraggable
import ru.cynetro.mybox.presentation.base.BaseFragment
import ru.cynetro.mybox.presentation.base.FlowFragment
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.features.login.AuthData
import ru.cynetro.mybox.presentation.features.login.LoginType
import ru.cynetro.mybox.presentation.flows.AuthFlowFragment
import ru.cynetro.mybox.presentation.shared.AuthSharedViewModel
import ru.cynetro.mybox.utils.formatPhoneNumber
import ru.mybox.app.R

/**
 * The 4-digit code from the SMS: entering it signs in (or, for PHONE_EDIT, confirms the new
 * number); the code can be sent again once the countdown of the current one is over.
 */
class SmsCodeFragment : BaseFragment() {
    override val layoutId = R.layout.fragment_sms_code
    private val viewBinding: SmsCodeBinding by viewBinding(SmsCodeBinding::bind)
    private val viewModel: SmsCodeViewModel by viewModels()
    private val sharedViewModel: AuthSharedViewModel by activityViewModels()
    private val args: SmsCodeFragmentArgs by navArgs()

    /**
     * Read from the enclosing auth flow's arguments, as the other screens of the flow do.
     */
    private val loginType by lazy {
        ((parentFragment?.parentFragment as? FlowFragment) as AuthFlowFragment).navArgs.loginType
    }

    override fun initialize() {
        viewModel.init(loginType, args.authData as AuthData.Sms, args.fromGsmPushScreen)
    }

    override fun onBindViewModel() = with(viewModel) {
        observeNavigationCommands(this)
        observeLiveData(loading) { viewBinding.editTextSmsCode.isEnabled = !it }
        observeLiveData(unitLiveEvent) { showWrongCode() }
        observeLiveData(error) { showError(it) }
        observeLiveData(timer) { showCountdown(it) }
        observeLiveData(smsCodeText) { phone ->
            sharedViewModel.retrySmsCode(phone, loginType == LoginType.PHONE_EDIT)
        }
        // The shared state carries the answer to the resend asked for above; it is null once a
        // session update has reset it.
        observeLiveData(sharedViewModel.authState) { state ->
            viewBinding.buttonSmsCodeRetry.setLoading(state is Resource.Loading)
            when (state) {
                is Resource.Success -> {
                    viewModel.updateAuthData(state.data)
                    viewBinding.editTextSmsCode.text = null
                }
                is Resource.Error -> showError(state.error)
                else -> Unit
            }
        }
    }

    override fun onSetupLayout(savedInstanceState: Bundle?): Unit = with(viewBinding) {
        if (loginType == LoginType.INITIAL) {
            skipContainer.textView.setOnClickListener { viewModel.onSkipClick() }
            skipContainer.textView.visible()
        } else {
            addFabNavigation { viewModel.onBackClick() }
            skipContainer.textView.gone()
        }
        if (loginType == LoginType.PHONE_EDIT) textViewSmsCodeTitle.setText(R.string.auth_sms_code_title_edit)
        textViewSmsCodePhone.text = args.authData.phone.formatPhoneNumber()
        buttonSmsCodePhoneEdit.setOnClickListener { viewModel.onStop() }
        buttonSmsCodeRetry.setOnClickListener { viewModel.onSmsCodeRetryClick() }
        editTextSmsCode.apply {
            requestFocusAndShowKeyboard()
            addTextChangeCallback { viewModel.onSmsCodeEntered(it) }
        }
    }

    private fun showWrongCode() = with(viewBinding) {
        textViewSmsCodeMessage.setText(R.string.auth_sms_code_wrong)
        editTextSmsCode.animateErrorDraggable()
    }

    /**
     * While the code is still valid the button counts down and can't be pressed; then it offers a
     * new code.
     */
    private fun showCountdown(seconds: Long?) = with(viewBinding.buttonSmsCodeRetry) {
        if (seconds != null) {
            setText(getString(R.string.auth_sms_code_retry_in, seconds / 60, seconds % 60))
            isEnabled = false
        } else {
            setText(R.string.auth_sms_code_retry)
            isEnabled = true
        }
    }
}
