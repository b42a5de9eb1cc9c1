/*
 * Shows a medium bottom sheet where the user cancels the order whose id comes from the navigation
 * arguments. The user picks a reason, may type a comment, and submits. Picks, comment edits and
 * clicks go to CancelOrderViewModel. Its reasons, canSubmit and result LiveData drive the list,
 * the button state and the outcome.
 */
package ru.cynetro.mybox.presentation.features.cancelorder

import android.os.Bundle
import androidx.core.widget.addTextChangedListener
import androidx.navigation.fragment.navArgs
import app.orders.cancel.CancelOrderFragmentArgs
import app.orders.cancel.CancelReasonAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import app.ui.binding.CancelReasonBinding2 as FragmentCancelOrderBinding
import ru.cynetro.mybox.presentation.base.BaseBottomDialogFragment
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.shared.OrderSharedViewModel
import ru.mybox.app.R

class CancelOrderFragment : BaseBottomDialogFragment() {

    @Inject lateinit var reasonsAdapter: CancelReasonAdapter

    private val navArgs by navArgs<CancelOrderFragmentArgs>()
    private val viewModel: CancelOrderViewModel by viewModels()
    private val orderSharedViewModel: OrderSharedViewModel by activityViewModels()
    private val viewBinding by viewBinding(FragmentCancelOrderBinding::bind)

    /**
     * Read lazily so the navigation arguments are only touched when first needed, then reused.
     */
    private val orderId by lazy { navArgs.orderId }

    override fun getDefaultType() = Type.MEDIUM

    override fun getLayoutId() = R.layout.fragment_cancel_order

    override fun initViews() {
        viewModel.loadReasons(orderId)
    }

    override fun onBindViewModel() = with(viewModel) {
        observeLiveData(reasons) {
            reasonsAdapter.setItems(it)
            viewBinding.stateContainer.showContent()
        }

        // canSubmit has no value until a reason is picked or the comment changes, so until then
        // the button keeps the enabled state set by the layout.
        observeLiveData(canSubmit) {
            viewBinding.cancelButton.isEnabled = it
        }

        observeLiveData(result) {
            handleResult(it)
            when (it) {
                is Resource.Success -> {
                    // The activity-scoped shared model gets the cancelled order before the sheet
                    // closes, so screens watching it can refresh. The state-loss dismissal still
                    // closes the sheet if the result arrives after the state is saved.
                    orderSharedViewModel.updateOrder(it.data)
                    dismissAllowingStateLoss()
                }
                is Resource.Error -> showError(it.error)
                else -> Unit
            }
        }
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        attachStateContainer(viewBinding.stateContainer)
        viewBinding.reasonsList.apply {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            reasonsAdapter.setOnReasonSelected { viewModel.onReasonSelected(it) }
            adapter = reasonsAdapter
        }

        viewBinding.commentInput.addTextChangedListener(
            onTextChanged = { _, _, _, _ -> },
            beforeTextChanged = { _, _, _, _ -> },
            afterTextChanged = { viewModel.onCommentChanged(it.toString()) }
        )

        viewBinding.cancelButton.setOnClickListener {
            viewModel.submitCancellation()
        }
    }

    /**
     * Every event maps to the same screen name, whatever is passed in.
     */
    override fun transform(event: String) = "order_cancel_screen"
}
