/*
 * Shows the name-entry step of the auth flow and forwards input to EnterNameViewModel. Each text
 * edit sets the user name, the view model's validity LiveData toggles the confirm button, and the
 * update-user result is handled, with errors shown. The login type is read from the grandparent
 * auth flow fragment and passed to the view model in initialize. It also decides whether skipping
 * is offered as a text link or as a floating arrow button, and both call retryNavigation.
 */
package ru.cynetro.mybox.presentation.features.login.entername

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.binding.EnterNameBinding as FragmentEnterNameBinding
import ru.cynetro.mybox.extensions.setupTextInput
import ru.cynetro.mybox.presentation.base.BaseFragment
import ru.cynetro.mybox.presentation.base.FlowFragment
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.features.login.LoginType
import ru.cynetro.mybox.presentation.flows.AuthFlowFragment
import ru.mybox.app.R
import app.ui.extensions.gone
import app.ui.extensions.requestFocusAndShowKeyboard
import app.ui.extensions.visible

class EnterNameFragment : BaseFragment() {

    private val viewModel: EnterNameViewModel by viewModels()
    private val viewBinding: FragmentEnterNameBinding by viewBinding(FragmentEnterNameBinding::bind)

    // The login type is taken from the arguments of the enclosing auth flow fragment
    private val loginType by lazy {
        ((parentFragment?.parentFragment as? FlowFragment) as AuthFlowFragment).navArgs.loginType
    }

    override fun getLayoutRes(): Int = R.layout.fragment_enter_name

    override fun getScreenName(event: String): String = "registration_name_screen"

    override fun onBindViewModel() {

        val viewModel = viewModel
        observeNavigationCommands(viewModel)
        observeLiveData(viewModel.getUserNameValid()) { isValid ->
            viewBinding.confirmButton.isEnabled = isValid
        }
        observeLiveData(viewModel.getUpdateUserEvent()) { state ->
            handleResult(state)
            // handleResult receives every state; only Resource.Error additionally shows its error.
            if (state is Resource.Error) showError(state.error)
        }
    }

    override fun initialize() {
        viewModel.setLoginType(loginType)
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        when (loginType) {
            LoginType.INITIAL -> {
                // Only INITIAL shows the skip link; every other type hides it and gets a floating
                // arrow button that runs the same retryNavigation.
                viewBinding.skipContainer.textView.setOnClickListener { viewModel.retryNavigation() }
                viewBinding.skipContainer.textView.visible()
            }
            else -> {
                addFabNavigation(imageRes = R.drawable.ic_arrow_right) { viewModel.retryNavigation() }
                viewBinding.skipContainer.textView.gone()
            }
        }
        viewBinding.nameEditText.apply {
            setupTextInput()
            requestFocusAndShowKeyboard()
            addTextChangedListener(object : TextWatcher {
                // Only afterTextChanged does work, passing the whole current text to the view
                // model after each edit.
                override fun afterTextChanged(s: Editable?) = viewModel.setUserName(s.toString())

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
        }
        // Confirmation is delegated to the view model; the button's enabled state comes from the
        // validity observer above.
        viewBinding.confirmButton.setOnClickListener { viewModel.onUserNameConfirm() }
    }
}
