/*
 * Shows and edits the user's profile settings in a bottom sheet: name, email, phone, birthday,
 * gender and two switches. onSetupLayout forwards view events to SettingsViewModel, initViews
 * starts the load, and onBindViewModel subscribes to the view model's LiveData streams. Loaded
 * data is drawn by bindUserData, validation outcomes drive the error text and save button, and
 * one-shot events open dialogs or navigate. The date picker only exists after a bind with an
 * editable birthday, so the birthday events depend on bindUserData having run first.
 */
package ru.cynetro.mybox.presentation.features.settings

import android.app.DatePickerDialog
import android.os.Bundle
import app.ui.extensions.formatDate
import extensions.navigateTo
import app.ui.extensions.setupGenderSpinner
import app.ui.extensions.setVisibleOrInvisible
import app.ui.extensions.requestFocusAndShowKeyboard
import by.kirich1409.viewbindingdelegate.viewBinding
import navigation.ProfileFlowFragmentDirections
import app.ui.binding.SettingsBinding as FragmentSettingsBinding
import ru.cynetro.mybox.extensions.clearTextListeners
import ru.cynetro.mybox.extensions.onTextChanged
import ru.cynetro.mybox.presentation.base.AlertDialogFactory
import ru.cynetro.mybox.presentation.base.BaseBottomDialogFragment
import ru.cynetro.mybox.presentation.base.DatePickerFactory
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.features.login.LoginType
import ru.cynetro.mybox.utils.formatPhoneNumber
import ru.mybox.app.R
import java.util.Date

class SettingsFragment : BaseBottomDialogFragment() {

    private val viewModel by viewModels<SettingsViewModel>()
    /**
     * Stays null until bindUserData sees birthdayEditable true, and in that case every ?.show()
     * call does nothing; a later bind with a non-editable birthday keeps the earlier dialog.
     */
    private var datePickerDialog : DatePickerDialog? = null
    private val viewBinding: FragmentSettingsBinding by viewBinding(FragmentSettingsBinding::bind)
    private fun bindUserData(data: SettingsUserData) {
        with(viewBinding) {
            specialsSwitch.isChecked = data.isSpecials
            paymentSwitch.isChecked = data.receiveReceipts

            // Null fields leave the current view text as it is, so a bind with a missing name or
            // email does not blank what is already shown.
            data.name?.let { nameEditText.setText(it) }
            data.email?.let { emailEditText.setText(it) }
            data.phone?.let {
                showPhone(it)
            }
            data.birthday?.let {
                showBirthday(it)
            }

            // The spinner is set up again on each bind, and every selection is forwarded to
            // onGenderSelected.
            genderSpinner.setupGenderSpinner(data.gender,
                textViewResId = ru.mybox.app.R.layout.item_spinner_gender) { selectedGender ->
                viewModel.onGenderSelected(selectedGender)
            }

            // Non-editable birthdays make the text neither clickable nor selected; editable ones
            // get a fresh picker on each bind, seeded with data.birthday, which may be null.
            if (!data.birthdayEditable) {
                birthDateText.isClickable = false
                birthDateText.isSelected = false
            } else {
                birthDateText.isSelected = true
                datePickerDialog =
                    DatePickerFactory.createDialog(
                        context = requireContext(),
                        initialDate = data.birthday,
                        onDateSelected = { selectedDate ->
                            showBirthday(selectedDate)
                            viewModel.onBirthdayChanged(selectedDate)
                        })
            }
        }

    }

    override fun onBindViewModel() {
        with(viewModel) {
            // If the view model already holds data, it is bound and the content shown at once,
            // without waiting for userDataLive to emit.
            state?.let {
                bindUserData(it)
                viewBinding.container.showContent()
            }

            // The container state follows every result, but fields are rebound only when the
            // result carries data.
            observeLiveData(userDataLive) { result ->
                viewBinding.container.setStateFromResult(result)
                result.dataOrNull()?.let { bindUserData(it) }
            }


            // Each validation outcome picks its own message. MultipleErrors highlights the name
            // only when InvalidName is in the list. The email highlight is only ever set here; it
            // is cleared by the email text listener in onSetupLayout.
            observeLiveData(updateTypeLive) { uiState ->
                when (uiState) {
                    is SettingsUserData.ValidationError.MultipleErrors -> {
                        viewBinding.errorText.setText(R.string.settings_error_message)
                        viewBinding.nameEditText.isSelected = uiState.errors.contains(SettingsUserData.ValidationError.InvalidName)
                        if (uiState.errors.contains(SettingsUserData.ValidationError.InvalidEmail)) {
                            viewBinding.emailEditText.isSelected = true
                        }
                    }

                    is SettingsUserData.ValidationError.InvalidName -> {
                        viewBinding.errorText.setText(R.string.settings_error_message_name)
                    }

                    is SettingsUserData.ValidationError.InvalidEmail -> {
                        viewBinding.errorText.setText(R.string.settings_error_message_email)
                        viewBinding.emailEditText.isSelected = true
                    }

                    is SettingsUserData.ValidationError.EmptyName -> {
                        viewBinding.errorText.setText(R.string.settings_error_message_name)
                    }

                    is SettingsUserData.ValidationError.EmptyEmail -> {
                        viewBinding.errorText.setText(R.string.settings_error_message_email)
                    }

                    is SettingsUserData.ValidationError.EmptyPhone -> {
                        viewBinding.errorText.setText(R.string.settings_error_message_phone)
                    }

                    is SettingsUserData.ValidationError.MissingGender -> {
                        viewBinding.errorText.setText(R.string.settings_error_message_gender)
                    }

                    is SettingsUserData.ValidationError.MissingBirthday -> {
                        viewBinding.errorText.setText(R.string.settings_error_message_birthday)
                    }

                    is SettingsUserData.ValidationError.Valid -> {/* do nothing */}
                }
                // Both the error visibility and the save button come from isValid, so Valid hides
                // the message and enables saving.
                viewBinding.errorText.setVisibleOrInvisible{!uiState.isValid}
                viewBinding.saveButton.isEnabled = uiState.isValid
            }
            observeLiveData(logoutResultLive) { result ->
                handleResult(result)
            }

            // This event shows the logout confirmation. "Yes" calls onLogoutConfirm, and its
            // outcome comes back through logoutResultLive into handleResult.
            observeLiveData(birthdayPickerLive) {
                AlertDialogFactory.createAlert3(
                    requireContext(),
                    getString(R.string.settings_logout_dialog_message),
                    null,
                    actionPositiveText = getString(R.string.yes),
                    actionNegativeText =  getString(R.string.no),
                    actionPositiveCallback = {
                        viewModel.onLogoutConfirm()
                    },
                ).show()
            }
            // This event asks about editing the phone. "Yes" navigates to the auth flow with
            // LoginType.PHONE_EDIT.
            observeLiveData(genderPickerLive) {
                AlertDialogFactory.createAlert3(
                    requireContext(),
                    getString(R.string.settings_edit_phone_dialog_title),
                    null,
                    actionPositiveText = getString(R.string.yes),
                    actionNegativeText =  getString(R.string.no),
                    actionPositiveCallback = {
                        navigateTo(directions = ProfileFlowFragmentDirections.actionToAuthFlowFragment(LoginType.PHONE_EDIT))
                    },
                ).show()
            }

            // A null value first shows the birthday warning, whose callback opens the picker; any
            // other value opens the picker directly.
            observeLiveData(birthdayLive) {
                if (it == null) {
                    AlertDialogFactory.showBirthdayWarningDialog(requireContext()) {
                        datePickerDialog?.show()
                    }
                } else {
                    datePickerDialog?.show()
                }
            }

            // The save button reflects every result state. Success closes the sheet, and Error
            // offers a retry that calls onSave again.
            observeLiveData(updateResultLive) { result ->
                viewBinding.saveButton.applyState(result)
                when (result) {
                    is Resource.Success -> {
                       dismiss()
                    }
                    is Resource.Error -> showError(
                        result.error,
                        onRetry = { viewModel.onSave() }
                    )

                    else -> {/*do nothing*/}
                }
            }

            // A phone value from the view model is both displayed and passed back through
            // onPhoneChanged.
            observeLiveData(phoneLive) {
                showPhone(it)
                viewModel.onPhoneChanged(it)
            }
            // After the invalid-email dialog, focus moves to the email field and the keyboard
            // opens so the user can correct it.
            observeLiveData(emailRequiredLive) {
                AlertDialogFactory.showInvalidEmailDialog(requireContext()) {
                    with(viewBinding){
                        emailEditText.requestFocusAndShowKeyboard()
                    }
                }
            }
            // Both switches are set to the same boolean.
            observeLiveData(emailValidLive) {
                with(viewBinding){
                    specialsSwitch.isChecked = it
                    paymentSwitch.isChecked = it
                }
            }
        }
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        with(viewBinding) {
            attachStateContainer(container)
            // The container's reload action repeats the same load that initViews starts.
            container.setReloadCallback{ viewModel.load() }

            // Existing text listeners on the name field are removed before a new one is added, so
            // the name is not reported more than once per change.
            nameEditText.clearTextListeners()
            nameEditText.onTextChanged {
                viewModel.onNameChanged(it)
            }

            // Typing into the email clears the highlight set by the validation observer before the
            // new text is sent.
            emailEditText.onTextChanged {
                if(emailEditText.isSelected){
                    emailEditText.isSelected = false
                }
                viewModel.onEmailChanged(it)
            }

            // Tapping the phone text calls onGenderClick.
            phoneText.setOnClickListener {
                viewModel.onGenderClick()
            }

            // The picker is not opened here: refreshBirthday answers through birthdayLive, which
            // decides whether to warn first.
            birthDateText.setOnClickListener {
                viewModel.refreshBirthday()
            }

            // The switches pass their checked state as it stands when the click listener runs.
            specialsSwitch.setOnClickListener {
                viewModel.onSpecialsClick(specialsSwitch.isChecked)
            }
            paymentSwitch.setOnClickListener {
                viewModel.onPaymentCheckClick(paymentSwitch.isChecked)
            }

            // Tapping the exit text calls onBirthdayClick.
            exitText.setOnClickListener {
                viewModel.onBirthdayClick()
            }

            saveButton.setOnClickListener {
                viewModel.onSave()
            }

            // Showing the keyboard expands the sheet; hiding it removes focus from both edit
            // fields.
            useKeyboardCallbacks(
                onShown = {
                    expand()
                },
                onHidden  = {
                    nameEditText.clearFocus()
                    emailEditText.clearFocus()
                })
        }
    }
    private fun showBirthday(date: Date){
        viewBinding.birthDateText.text = date.formatDate()
    }
    private fun showPhone(phoneNumber: String){
        viewBinding.phoneText.text = phoneNumber.formatPhoneNumber()
    }

    /**
     * The sheet uses the WRAP type.
     */
    override fun getDefaultType(): Type = Type.WRAP
    override fun getLayoutId(): Int {
        return R.layout.fragment_settings
    }
    override fun initViews() {
        viewModel.load()
    }
    /**
     * The event is ignored, and the same screen name is returned for every input.
     */
    override fun transform(event: String): String {
        return "settings_profile_screen"
    }
}
