/*
 * Shows a bottom-sheet form that collects the user's name, email, phone, gender and birthday for
 * bonus registration, and passes each edit to BonusesRegistrationViewModel. Loading starts in
 * initViews. The data arrives from the view model's cached value or from userDataLiveData, and
 * setUserData writes it into the views and builds the date picker. The picker is stored in shared
 * state and opened later by the birthdayLiveData observer. Validation results drive the error text
 * and the register button. The submit result either pops back to the screen the flow started from
 * or shows an error with a retry.
 */
package ru.cynetro.mybox.presentation.features.bonuses.registration

import android.app.DatePickerDialog
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.extensions.mainNavController as findMainNavController
import app.ui.extensions.DateFormatter.formatDate
import app.ui.extensions.requestFocusAndShowKeyboard
import app.ui.extensions.setVisibleOrInvisible
import app.ui.extensions.setupGenderSpinner
import java.util.Date
import app.ui.binding.RegistrationBinding2 as FragmentBonusesRegistrationBinding
import ru.cynetro.mybox.extensions.onTextChanged
import ru.cynetro.mybox.extensions.setUserNameFilter as setupNameInput
import app.ui.extensions.backStack
import ru.cynetro.mybox.presentation.base.AlertDialogFactory
import ru.cynetro.mybox.presentation.base.BaseBottomDialogFragment
import ru.cynetro.mybox.presentation.base.DatePickerFactory
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.utils.formatPhoneNumber
import ru.mybox.app.R

class BonusesRegistrationFragment : BaseBottomDialogFragment() {
    /**
     * Chooses an event screen name from the main nav controller's current destination.
     * Destinations other than the profile and cart flows give null, and that includes the
     * dashboard flow, which navigateAfterFlow does handle.
     */
    override fun transform(event: String): String? =
        when (findMainNavController().currentDestination?.id) {
            R.id.profileFlowFragment -> "happyboxregistration_profile_screen"
            R.id.cartFlowFragment -> "mybaxactivation_checkout_screen"
            else -> null
        }

    private val viewModel: BonusesRegistrationViewModel by viewModels()

    private val viewBinding: FragmentBonusesRegistrationBinding by viewBinding(FragmentBonusesRegistrationBinding::bind)

    /**
     * Stays null until setUserData runs with an editable birthday. Before then, every show() call
     * through the safe call does nothing.
     */
    private var datePickerDialog: DatePickerDialog? = null

    override fun getDefaultType(): BaseBottomDialogFragment.Type = BaseBottomDialogFragment.Type.WRAP

    override fun initViews() {
        viewModel.load()
    }

    override fun onBindViewModel() {
        // Renders any already-cached data at once and switches the container to content, so the
        // form is filled before the userDataLiveData emission arrives.
        viewModel.getUserData()?.let { userData ->
            setUserData(userData)
            viewBinding.stateContainer.showContent()
        }

        // Each resource sets the container's loading, error or content state. Only a resource that
        // carries data refills the form.
        observe(viewModel.userDataLiveData) { resource ->
            viewBinding.stateContainer.setStateFromResult(resource)
            resource.dataOrNull()?.let { userData ->
                setUserData(userData)
            }
        }

        // Each validation result picks a single message, and Multiple uses the general one.
        // Setting emailInput.isSelected highlights the email field until the next email edit
        // clears it.
        observe(viewModel.validationErrorsLiveData) { validationResult ->
            when (validationResult) {
                is BonusesRegistrationUserData.ValidationError.Multiple -> {
                    viewBinding.errorText.setText(R.string.bonuses_registration_error_message)
                    if (validationResult.errors.contains(BonusesRegistrationUserData.ValidationError.InvalidName)) {
                    }
                    if (validationResult.errors.contains(BonusesRegistrationUserData.ValidationError.InvalidEmail)) {
                        viewBinding.emailInput.isSelected = true
                    }
                }
                is BonusesRegistrationUserData.ValidationError.InvalidName -> {
                    viewBinding.errorText.setText(R.string.bonuses_registration_error_message_name)
                }
                is BonusesRegistrationUserData.ValidationError.InvalidEmail -> {
                    viewBinding.errorText.setText(R.string.bonuses_registration_error_message_email)
                    viewBinding.emailInput.isSelected = true
                }
                is BonusesRegistrationUserData.ValidationError.MissingName -> {
                    viewBinding.errorText.setText(R.string.bonuses_registration_error_message_name)
                }
                is BonusesRegistrationUserData.ValidationError.MissingEmail -> {
                    viewBinding.errorText.setText(R.string.bonuses_registration_error_message_email)
                }
                is BonusesRegistrationUserData.ValidationError.MissingPhone -> {
                    viewBinding.errorText.setText(R.string.bonuses_registration_error_message_phone)
                }
                is BonusesRegistrationUserData.ValidationError.MissingGender -> {
                    viewBinding.errorText.setText(R.string.bonuses_registration_error_message_gender)
                }
                is BonusesRegistrationUserData.ValidationError.MissingBirthday -> {
                    viewBinding.errorText.setText(R.string.bonuses_registration_error_message_birthday)
                }
                is BonusesRegistrationUserData.ValidationError.Valid -> {
                }
            }
            // The error text becomes invisible, so it keeps its layout space. For example,
            // MissingPhone shows the phone message and disables the button, and Valid hides the
            // text and enables the button.
            viewBinding.errorText.setVisibleOrInvisible { validationResult.isValid().not() }
            viewBinding.registerButton.isEnabled = validationResult.isValid()
        }

        // A tap on the birthday field calls resetBirthday, and the emitted value decides the path.
        // When it is null, a warning dialog comes first and its callback opens the picker.
        // Otherwise the picker opens directly.
        observe(viewModel.birthdayLiveData) { date ->
            if (date == null) {
                AlertDialogFactory.showBirthdayWarningDialog(requireContext()) {
                    datePickerDialog?.show()
                }
            } else {
                datePickerDialog?.show()
            }
        }

        // The button shows the request state. On success the fragment pops back, and on error it
        // offers a retry that calls submit again.
        observe(viewModel.updateUserLiveData) { resource ->
            viewBinding.registerButton.applyState(resource)
            if (resource is Resource.Success) {
                navigateAfterFlow()
            } else if (resource is Resource.Error) {
                showError(resource.error, onRetry = { viewModel.submit() })
            }
        }

        // Every emission shows the invalid-email dialog, and its callback moves focus and the
        // keyboard to the email field.
        observe(viewModel.userSavedLiveData) {
            AlertDialogFactory.showInvalidEmailDialog(requireContext()) {
                viewBinding.emailInput.requestFocusAndShowKeyboard()
            }
        }

        observe(viewModel.emailValidLiveData) { isValid ->
            viewBinding.paymentCheck.isChecked = isValid
        }
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        // The reload callback calls load() again, the same call made in initViews.
        attachStateContainer(viewBinding.stateContainer)
        viewBinding.stateContainer.setReloadCallback { viewModel.load() }

        viewBinding.nameInput.setupNameInput()
        viewBinding.nameInput.onTextChanged { text ->
            viewModel.onNameChanged(text)
        }
        // Any email edit clears the highlight set by the validation observer before the text goes
        // to the view model.
        viewBinding.emailInput.onTextChanged { text ->
            if (viewBinding.emailInput.isSelected) {
                viewBinding.emailInput.isSelected = false
            }
            viewModel.onEmailChanged(text)
        }
        viewBinding.birthDateText.setOnClickListener {
            viewModel.resetBirthday()
        }
        viewBinding.paymentCheck.setOnClickListener {
            viewModel.onPaymentCheckClick(viewBinding.paymentCheck.isChecked)
        }
        viewBinding.registerButton.setOnClickListener {
            viewModel.submit()
        }

        // An opening keyboard expands the sheet. When it closes, both text fields lose focus.
        useKeyboardCallbacks(
            { expand() },
            {
                viewBinding.nameInput.clearFocus()
                viewBinding.emailInput.clearFocus()
            }
        )
    }

    /**
     * Null fields leave their views unchanged, so text already in a field survives a later
     * emission that lacks that field. Each call rebuilds the gender spinner and re-registers its
     * selection callback.
     */
    private fun setUserData(userData: BonusesRegistrationUserData) {
        with(userData) {
            viewBinding.paymentCheck.isChecked = receiveReceipts

            name?.let { viewBinding.nameInput.setText(it) }
            email?.let { viewBinding.emailInput.setText(it) }
            phone?.let { setPhoneText(it) }
            birthday?.let { setBirthdayText(it) }

            viewBinding.genderSpinner.setupGenderSpinner(gender, R.layout.item_spinner_gender) { selectedGender ->
                viewModel.onGenderSelected(selectedGender)
            }

            // When the birthday is not editable, no picker is created and datePickerDialog keeps
            // whatever value it already had.
            if (birthdayEditable.not()) {
                viewBinding.birthDateText.isClickable = false
                viewBinding.birthDateText.isSelected = false
            } else {
                viewBinding.birthDateText.isSelected = true
                // The picker starts at the current birthday. A picked date updates the text
                // locally first and is then reported to the view model.
                datePickerDialog = DatePickerFactory.createDialog(requireContext(), birthday) { date ->
                    setBirthdayText(date)
                    viewModel.onBirthdayChanged(date)
                }
            }
        }
    }

    private fun setBirthdayText(date: Date) {
        viewBinding.birthDateText.setText(formatDate(date))
    }

    private fun setPhoneText(phone: String) {
        viewBinding.phoneText.setText(phone.formatPhoneNumber())
    }

    // Returns to the screen of the flow the registration was opened from.
    private fun navigateAfterFlow() {
        // The flow is read from the main nav controller, but popping happens on this fragment's
        // own nav controller. Passing false keeps the target screen on the stack.
        val currentFlowId = findMainNavController().currentDestination?.id
        val navController = findNavController()
        when (currentFlowId) {
            R.id.dashboardFlowFragment -> navController.popBackStack(R.id.dashboardFragment, false)
            R.id.profileFlowFragment -> navController.popBackStack(R.id.profileFragment, false)
            // In the cart flow, a checkout entry on the back stack means returning to checkout.
            // Otherwise the stack pops to the cart. Flow ids not listed here cause no navigation.
            R.id.cartFlowFragment -> {
                if (navController.backStack.any { it.destination.id == R.id.checkoutFragment }) {
                    navController.popBackStack(R.id.checkoutFragment, false)
                } else {
                    navController.popBackStack(R.id.cartFragment, false)
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_bonuses_registration
}
