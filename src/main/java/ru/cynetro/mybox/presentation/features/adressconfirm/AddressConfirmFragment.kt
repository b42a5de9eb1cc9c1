/*
 * Bottom-sheet dialog that shows one address or pickup point for the user to confirm. initViews
 * passes the navigation bundle to the view model, and onBindViewModel renders whichever of address
 * or point the view model emits, showing that one's container and hiding the other. The two
 * buttons, wired in restoreState, call cancel or confirmAddress. A confirm event navigates on to
 * the address selector. A successful user result or a close event dismisses the dialog, and an
 * error result is shown to the user.
 */
package ru.cynetro.mybox.presentation.features.adressconfirm

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.addressconfirm.AddressConfirmFragmentArgs
import app.addressconfirm.AddressConfirmViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.extensions.gone
import app.ui.extensions.setVisibleIf as isVisibleIf
import app.ui.extensions.visible
import app.ui.binding.DeliveryOptionsBinding as FragmentAddressConfirmBinding
import ru.cynetro.mybox.domain.models.scheduleMaxTimeInfo
import ru.cynetro.mybox.presentation.base.BaseBottomDialogFragment
import ru.cynetro.mybox.presentation.base.Resource
import ru.mybox.app.R

class AddressConfirmFragment : BaseBottomDialogFragment() {

    private val viewBinding by viewBinding(FragmentAddressConfirmBinding::bind)
    private val viewModel: AddressConfirmViewModel by viewModels()
    private val navArgs: AddressConfirmFragmentArgs by navArgs()
    /**
     * Read lazily, so navArgs is resolved on first use rather than when the fragment is
     * constructed.
     */
    private val addressConfirmBundle: AddressConfirmBundle by lazy { navArgs.addressConfirmBundle }

    override fun getDefaultType(): Type = Type.WRAP

    override fun getLayoutId(): Int = R.layout.fragment_address_confirm

    override fun initViews() {
        viewModel.applyBundle(addressConfirmBundle)
    }

    override fun onBindViewModel() {
        // handleResult runs for every result before the branch, but only success closes the dialog
        // and only error shows a message.
        viewModel.userResult.observe { result ->
            handleResult(result)
            when (result) {
                is Resource.Success -> dismiss()
                is Resource.Error -> showError(result.error)
                else -> {
                    // ignore
                }
            }
        }
        viewModel.address.observe { address ->
            viewBinding.run {
                textViewDeliveryAddress1.text = address.streetAndHouse
                textViewDeliveryAddress2.text = address.locality
                // The second line hides when locality is empty, so a bare street address takes a
                // single line.
                textViewDeliveryAddress2.isVisibleIf { textViewDeliveryAddress2.text.isNotEmpty() }
                textViewDeliveryWaitTime.text = address.deliveryWaitTime(requireContext())
                textViewDeliveryWaitTime.isVisibleIf { textViewDeliveryWaitTime.text.isNotEmpty() }
                containerDeliveryAddress.visible()
                containerPickPoint.gone()
            }
        }
        viewModel.point.observe { point ->
            viewBinding.run {
                textViewPickPointTitle.text = point.name
                textViewPickPointAddress.text = point.address
                textViewPickPointAddress.isVisibleIf { textViewPickPointAddress.text.isNotEmpty() }
                // A null schedule sets empty text, so the visibility check below hides the
                // work-time line.
                textViewPickPointWorkTime.text = point.schedule?.schedule
                textViewPickPointWorkTime.isVisibleIf { textViewPickPointWorkTime.text.isNotEmpty() }
                textViewPickPointWorkTimeInfo.text = point.scheduleMaxTimeInfo(resources)
                textViewPickPointWorkTimeInfo.isVisibleIf { textViewPickPointWorkTimeInfo.text.isNotEmpty() }
                containerDeliveryAddress.gone()
                containerPickPoint.visible()
            }
        }
        viewModel.confirmEvent.observe {
            val action = AddressConfirmFragmentDirections.toAddressSelector()
            findNavController().navigate(action)
        }
        viewModel.closeEvent.observe {
            dismiss()
        }
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        viewBinding.run {
            // Both buttons only forward to the view model, and the dialog reacts through the
            // events observed in onBindViewModel.
            buttonOther.setOnClickListener { viewModel.cancel() }
            buttonTrue.setOnClickListener { viewModel.confirmAddress() }
        }
    }
}
