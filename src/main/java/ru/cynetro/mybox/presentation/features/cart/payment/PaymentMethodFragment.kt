/*
 * Shows the payment methods from the navigation arguments as a bottom dialog and sends the user's
 * choice to a shared view model picked by the from argument. The list goes from the arguments into
 * PaymentMethodViewModel, and its list LiveData feeds the adapter. Card removal starts from an
 * adapter callback, passes through a confirmation alert to the view model, and comes back through
 * the result LiveData, which then updates the adapter. paymentMethodAdapter must be assigned
 * before onSetupLayout or the observers touch it.
 */
package ru.cynetro.mybox.presentation.features.cart.payment

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.binding.PaymentMethodsBinding as FragmentPaymentMethodBinding
import ru.cynetro.mybox.domain.models.PaymentCard
import ru.cynetro.mybox.domain.models.PaymentMethod
import ru.cynetro.mybox.presentation.base.AlertDialogFactory
import ru.cynetro.mybox.presentation.base.BaseBottomDialogFragment
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.shared.CartSharedViewModel
import ru.cynetro.mybox.presentation.shared.OrderSharedViewModel
import ru.mybox.app.R
import viewmodel.PaymentMethodViewModel

class PaymentMethodFragment : BaseBottomDialogFragment() {

    enum class FromArg { CART, ORDER }

    private val navArgs: PaymentMethodFragmentArgs by navArgs()

    private val viewModel: PaymentMethodViewModel by viewModels()

    lateinit var paymentMethodAdapter: PaymentMethodAdapter

    private val cartSharedViewModel: CartSharedViewModel by activityViewModels()

    private val orderSharedViewModel: OrderSharedViewModel by activityViewModels()

    private val viewBinding: FragmentPaymentMethodBinding by viewBinding(FragmentPaymentMethodBinding::bind)

    override fun getDefaultType() = Type.WRAP

    override fun getLayoutId() = R.layout.fragment_payment_method

    /**
     * Read lazily so the arguments are only parsed on first use, once the fragment has its
     * arguments bundle.
     */
    private val from by lazy {
        navArgs.from
    }

    /**
     * The arguments carry an Array, so it is copied into a List for the view model.
     */
    private val paymentMethods: List<PaymentMethod> by lazy {
        navArgs.paymentMethods.toList()
    }

    override fun initViews() {
        // Only seeds the view model; the adapter gets the list through paymentMethodsLiveData, not
        // from here.
        viewModel.setPaymentMethods(paymentMethods)
    }

    override fun onBindViewModel() {
        viewModel.paymentMethodsLiveData().observe { paymentMethods ->
            paymentMethodAdapter.submitItems(paymentMethods)
        }

        // handleResult runs for every result. The cleanup below only follows Resource.Success,
        // whose data is the removed card handed to removeCard.
        viewModel.selectionResultLiveData().observe {
            handleResult(it)
            if (it is Resource.Success) {
                // The removed card may have been the selected method, so the selection is reset
                when (from) {
                    FromArg.CART -> cartSharedViewModel.setPaymentMethod(null)
                    // OrderSharedViewModel takes no null method, so the order keeps its selection.
                    FromArg.ORDER -> Unit
                }
                // When removeCard returns false the dialog closes instead of staying open.
                if (!paymentMethodAdapter.removeCard(it.data)) {
                    dismiss()
                }
            }
        }
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        viewBinding.recyclerPaymentMethods.adapter = paymentMethodAdapter

        // A tap writes the method into the cart or the order shared view model, matching the
        // screen that opened this dialog, and then closes it.
        paymentMethodAdapter.setItemClickCallback { selectedMethod ->
            when (from) {
                FromArg.CART -> cartSharedViewModel.setPaymentMethod(selectedMethod)
                FromArg.ORDER -> orderSharedViewModel.setPaymentMethod(selectedMethod)
            }
            dismiss()
        }
        // Nothing is removed until the alert's yes action calls removePaymentCard with the card
        // id. The outcome comes back through selectionResultLiveData.
        paymentMethodAdapter.setRemoveCardCallback { paymentCard ->
            AlertDialogFactory.createAlert3(
                requireContext(),
                getString(R.string.payment_method_card_remove_dialog_title),
                PaymentCard.formattedCardTitle(paymentCard, resources, true),
                getString(R.string.yes),
                getString(R.string.no),
                { viewModel.removePaymentCard(paymentCard.id) }
            ).show()
        }
    }

    /**
     * The event argument is ignored. A dialog opened from the cart always returns the same fixed
     * string, and one opened from an order returns null.
     */
    override fun transform(event: String) = when (from) {
        FromArg.CART -> "paymenttype_checkout_screen"
        FromArg.ORDER -> null
    }
}
