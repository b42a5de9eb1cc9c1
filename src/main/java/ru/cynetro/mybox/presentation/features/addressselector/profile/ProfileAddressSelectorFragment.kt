/*
 * Half-screen bottom dialog that lists the user's delivery addresses from
 * ProfileAddressSelectorViewModel and turns its LiveData outputs into UI updates and navigation.
 * onSetupLayout wires the adapter's row callbacks to view model calls, and onBindViewModel
 * observes the results. Address lists fill the adapter, user and removal results go through
 * handleResult, and one-shot signals move to the map flow or back up. Removals can come from the
 * view model's own delete request or from the activity-scoped AddressSharedViewModel, and both end
 * in removeAddressFromList.
 */
package ru.cynetro.mybox.presentation.features.addressselector.profile

import android.os.Bundle
import app.attrs.GlobalActions
import extensions.navigateTo
import extensions.navigateUp
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import navigation.ProfileFlowFragmentDirections
import app.ui.binding.ListScreenBinding as FragmentProfileAddressSelectorBinding
import ru.cynetro.mybox.presentation.base.AlertDialogFactory
import ru.cynetro.mybox.presentation.base.BaseBottomDialogFragment
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.features.addressselector.AddressSelectorAdapter
import ru.cynetro.mybox.presentation.features.map.MapFragmentMode
import ru.cynetro.mybox.presentation.shared.AddressSharedViewModel
import ru.mybox.app.R

class ProfileAddressSelectorFragment : BaseBottomDialogFragment() {

    /**
     * Injected rather than built here; its row callbacks are attached in onSetupLayout before the
     * list is first submitted.
     */
    @Inject lateinit var selectorAdapter: AddressSelectorAdapter
    private val viewBinding by viewBinding(FragmentProfileAddressSelectorBinding::bind)
    // viewModels / activityViewModels come from BaseBottomDialogFragment
    private val viewModel: ProfileAddressSelectorViewModel by viewModels()
    /**
     * Activity-scoped, so an address id posted from another screen in the same activity reaches
     * this dialog.
     */
    private val sharedViewModel by activityViewModels<AddressSharedViewModel>()

    override fun getDefaultType(): Type =
        Type.HALF_OF_SCREEN

    override fun getLayoutId(): Int =
        R.layout.fragment_profile_address_selector

    override fun initViews(): Unit = viewModel.reload()

    /**
     * The event argument is ignored, so every event is reported under the same screen name.
     */
    override fun transform(event: String): String = "adresses_profile_screen"

    override fun onBindViewModel(): Unit = with(viewModel) {
        observeLiveData(addresses) { resource ->
            viewBinding.stateContainer.setStateFromResult(resource)
            // Only a successful result replaces the list; on loading or error the state container
            // shows the state and the adapter keeps its previous rows.
            if (resource is Resource.Success) {
                selectorAdapter.submitList(resource.data)
            }
        }
        observeLiveData(user) { resource ->
            handleResult(resource)
            if (resource is Resource.Error) {
                showError(resource.error)
            }
        }
        observeLiveData(dismissSignal) {
            // Reached through the add-address row: opens the map flow in delivery-point mode with
            // no address, unlike the edit path below, which passes the address.
            navigateTo(GlobalActions.mapFlow(MapFragmentMode.DELIVERY_POINT))
        }
        observeLiveData(addressSelected) { address ->
            navigateTo(
                ProfileFlowFragmentDirections.actionToMapFlowFragment(MapFragmentMode.DELIVERY_POINT, address)
            )
        }
        observeLiveData(removeAddressResult) { resource ->
            handleResult(resource)
            if (resource is Resource.Success) {
                removeAddressFromList(resource.data)
            } else if (resource is Resource.Error) {
                showError(resource.error)
            }
        }
        // Raised by the view model when an address or point update arrives, so the dialog closes
        // rather than showing a stale list.
        observeLiveData(refreshSignal) {
            navigateUp()
        }
        observeLiveData(sharedViewModel.addressId) {
            removeAddressFromList(it)
        }
    }

    override fun onSetupLayout(bundle: Bundle?): Unit = with(viewBinding) {
        bindStateContainer(stateContainer)
        // Retrying after an error runs the same fetch as the first load in initViews.
        stateContainer.reloadCallback = { viewModel.refresh() }
        recyclerView.adapter = selectorAdapter.apply {
            // Removal first asks for confirmation, and removeAddress runs only from the dialog's
            // confirm callback.
            setCallbacks(
                AddressSelectorAdapter.Callbacks(
                    addressInfoClick = { viewModel.selectAddress(it) },
                    addressEditClick = { viewModel.postAddressSelected(it) },
                    addressRemoveClick = {
                        AlertDialogFactory.showAddressRemoveDialog(requireContext()) { viewModel.removeAddress(it) }
                    },
                    addressAddClick = { viewModel.dismissScreen() },
                )
            )
        }
    }
}
