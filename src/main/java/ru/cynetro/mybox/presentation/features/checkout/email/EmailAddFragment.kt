/*
 * A bottom sheet for entering an email address. Each text change goes to EmailAddViewModel, which
 * validates it. The resulting flag marks the field and enables the save button. A save event hands
 * the address to the activity-scoped EmailViewModel and then closes the sheet. The keyboard Done
 * action and the button both lead to that event, but only the Done path checks validity first.
 */
package ru.cynetro.mybox.presentation.features.checkout.email

import android.os.Bundle

import by.kirich1409.viewbindingdelegate.viewBinding

import app.ui.extensions.requestFocusAndShowKeyboard

import app.ui.binding.EmailFormBinding as FragmentEmailAddBinding
import ru.cynetro.mybox.extensions.addTextChangeCallback
import ru.cynetro.mybox.extensions.setDoneAction as setOnDoneAction
import ru.cynetro.mybox.presentation.base.BaseBottomDialogFragment
import ru.cynetro.mybox.presentation.shared.EmailViewModel
import ru.mybox.app.R

class EmailAddFragment : BaseBottomDialogFragment() {
    private val viewModel: EmailAddViewModel by viewModels()
    private val sharedViewModel: EmailViewModel by activityViewModels()
    private val viewBinding: FragmentEmailAddBinding by viewBinding(FragmentEmailAddBinding::bind)

    override fun getLayoutId() = R.layout.fragment_email_add

    override fun getDefaultType() = Type.WRAP

    override fun initViews() {

    }

    override fun setupViews() {
        observeLiveData(viewModel.emailValidLive) {
            // The field is marked selected while the input is invalid. emailValidLive starts as
            // false, so a fresh form opens with save disabled.
            viewBinding.emailField.isSelected = !it
            viewBinding.saveButton.isEnabled = it
        }

        observeLiveData(viewModel.saveEmailEventLive) { newEmail ->
            sharedViewModel.setEmail(newEmail)
            dismiss()
        }
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        viewBinding.emailField.requestFocusAndShowKeyboard()
        viewBinding.emailField.addTextChangeCallback { newEmail ->
            viewModel.onEmailChanged(newEmail)
        }
        viewBinding.emailField.setOnDoneAction {
            // The Done key is not blocked by the disabled button, so this path checks the last
            // validity result itself.
            viewModel.saveIfValid()
        }
        viewBinding.saveButton.setOnClickListener {
            viewModel.onSaveClick()
        }
    }
}
