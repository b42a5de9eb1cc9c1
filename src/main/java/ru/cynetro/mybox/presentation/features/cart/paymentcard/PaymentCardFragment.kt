/*
 * Bottom-sheet dialog that collects card number, expiry date and CVV for the order passed in
 * navigation arguments. Each field edit goes to PaymentCardViewModel, whose LiveData then drive
 * the pay button's enabled state, each field's text color and the move of focus to the next field.
 * Tapping pay asks the view model for a payment intent. A result carrying data is passed to the
 * activity-scoped PaymentSharedViewModelV2 to start payment, and cancelling the dialog notifies
 * that same shared model.
 */
package ru.cynetro.mybox.presentation.features.cart.paymentcard

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import args.PaymentCardArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.binding.PaymentCardBinding as FragmentPaymentCardBinding
import app.ui.extensions.requestFocusAndShowKeyboard
import ru.cynetro.mybox.presentation.base.BaseBottomDialogFragment
import ru.cynetro.mybox.presentation.shared.PaymentSharedViewModelV2
import ru.cynetro.mybox.utils.formatCardExpireDate
import ru.cynetro.mybox.utils.formatCardNumber
import ru.mybox.app.R

class PaymentCardFragment : BaseBottomDialogFragment() {

    override fun getDefaultType() = Type.WRAP

    /**
     * Always true, so shouldTrackScreenView always reports true.
     */
    private val expandable = true

    override fun shouldTrackScreenView(): Boolean = expandable

    /**
     * Every event name maps to the same screen name.
     */
    override fun transform(event: String): String = "card_details_screen"

    private val viewBinding: FragmentPaymentCardBinding by viewBinding(FragmentPaymentCardBinding::bind)

    private val navArgs by navArgs<PaymentCardArgs>()

    private val viewModel by viewModels<PaymentCardViewModel>()
    private val sharedViewModel by activityViewModels<PaymentSharedViewModelV2>()

    override fun getLayoutId(): Int = R.layout.fragment_payment_card

    override fun initViews() {
        // The order is handed over here, before the pay button can be tapped.
        viewModel.setOrder(navArgs.order)
    }

    override fun onBindViewModel() {
        with(viewModel) {
            observeLiveData(getFormValid()) { viewBinding.buttonPaymentCardPay.isEnabled = it }
            observeLiveData(getPaymentIntentResult()) {
                viewBinding.buttonPaymentCardPay.applyState(it)
                // Only a result with data starts payment. The shared model lives in the activity,
                // so it outlives this dialog.
                it.dataOrNull()?.let { nameValuePair -> sharedViewModel.startPayment(nameValuePair) }
            }
            observeLiveData(getCardNumberError()) {
                viewBinding.editTextPaymentCardNumber.setTextColorByValidity(it)
            }
            observeLiveData(getExpDateError()) {
                viewBinding.editTextPaymentCardExpireDate.setTextColorByValidity(it)
            }
            observeLiveData(getCvvError()) {
                viewBinding.editTextPaymentCardCode.setTextColorByValidity(it)
            }
            // Moves focus on to the next card field
            observeLiveData(getEmptyFieldEvent()) {
                // With focus in the code field, or in none of the three, focus stays where it is.
                when {
                    viewBinding.editTextPaymentCardNumber.hasFocus() ->
                        viewBinding.editTextPaymentCardExpireDate.requestFocus()
                    viewBinding.editTextPaymentCardExpireDate.hasFocus() ->
                        viewBinding.editTextPaymentCardCode.requestFocus()
                    viewBinding.editTextPaymentCardCode.hasFocus() -> {}
                }
            }
        }
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        with(viewBinding) {
            // Stays disabled until the form-valid LiveData emits true.
            buttonPaymentCardPay.isEnabled = false
            editTextPaymentCardCode.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Unlike the number and date fields, the CVV has no formatter and no
                    // completeness flag, so raw text is sent on every change.
                    viewModel.onCvvChanged(s.toString())
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            switchPaymentCardSave.setOnCheckedChangeListener { _, isChecked ->
                viewModel.onSaveCardChanged(isChecked)
            }
            // The listener is attached first, so checking the switch here reaches
            // onSaveCardChanged whenever the switch was not already checked.
            switchPaymentCardSave.isChecked = true
            editTextPaymentCardNumber.requestFocusAndShowKeyboard()
            editTextPaymentCardNumber.formatCardNumber { text, isComplete ->
                viewModel.onNumberChanged(text, isComplete)
            }
            editTextPaymentCardExpireDate.formatCardExpireDate { text, isComplete ->
                viewModel.onExpDateChanged(text, isComplete)
            }
            buttonPaymentCardPay.setOnClickListener { viewModel.onPayClicked() }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // The shared model is told before the base class handles the cancel.
        sharedViewModel.dismissCompleted()
        super.onCancel(dialog)
    }

    private var savedFocusView: View? = null

    override fun onPause() {
        // The focused view is remembered so onResume can give it focus and the keyboard again.
        savedFocusView = view?.findFocus()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        savedFocusView?.requestFocusAndShowKeyboard()
    }

    /**
     * Callers pass the error LiveData values, so a true flag turns the text tomato and false turns
     * it back to text_black.
     */
    private fun EditText.setTextColorByValidity(valid: Boolean) {
        setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (valid) R.color.tomato else R.color.text_black
            )
        )
    }
}
