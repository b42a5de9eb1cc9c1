/*
 * A bottom sheet with two tabs lets the user pick a saved delivery address or a pickup point, and
 * both tabs share one list. Tab clicks go to AddressSelectorViewModel, which publishes a mode.
 * Applying that mode clears both adapters and decides which one the recycler shows. The address
 * and pickup-point streams then fill their own adapter. Item and add actions call back into the
 * view model, and its events open the map flow in the matching MapFragmentMode. A userUpdate event
 * closes the sheet.
 */
package ru.cynetro.mybox.presentation.features.addressselector

import android.os.Bundle

import by.kirich1409.viewbindingdelegate.viewBinding

import extensions.navigateTo

import javax.inject.Inject

import app.attrs.GlobalActions

import ru.cynetro.mybox.presentation.base.AlertDialogFactory
import ru.cynetro.mybox.presentation.base.BaseBottomDialogFragment
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.features.map.MapFragmentMode
import ru.cynetro.mybox.presentation.features.pointsselector.PointsSelectorAdapter
import ru.cynetro.mybox.presentation.shared.AddressSharedViewModel
import ru.mybox.app.R

import app.ui.binding.TabbedListBinding as FragmentAddressSelectorBinding

class AddressSelectorFragment : BaseBottomDialogFragment() {
    @Inject
    lateinit var addressSelectorAdapter: AddressSelectorAdapter

    @Inject
    lateinit var pointsSelectorAdapter: PointsSelectorAdapter

    private val addressSelectorViewModel by viewModels<AddressSelectorViewModel>()
    private val addressSharedViewModel by activityViewModels<AddressSharedViewModel>()

    private val viewBinding by viewBinding(FragmentAddressSelectorBinding::bind)

    /**
     * Clearing both adapters before the swap keeps the newly shown list from showing stale items
     * until its stream delivers a Success. The two isSelected assignments keep exactly one tab
     * highlighted.
     */
    private fun applySelectorMode(mode: SelectorMode) = viewBinding.run {
        addressSelectorAdapter.clear()
        pointsSelectorAdapter.clear()

        when (mode) {
            SelectorMode.DELIVERY_ADDRESS -> {
                textViewDeliveryTab.isSelected = true
                textViewPickupTab.isSelected = false
                recyclerView.adapter = addressSelectorAdapter
            }
            SelectorMode.PICKUP_POINT -> {
                textViewDeliveryTab.isSelected = false
                textViewPickupTab.isSelected = true
                recyclerView.adapter = pointsSelectorAdapter
            }
        }
    }

    override fun onBindViewModel() {
        with(addressSelectorViewModel) {
            observe(selectorModeLive) { mode ->
                applySelectorMode(mode)
            }
            // Both list streams drive the same state container, so its state follows whichever
            // stream emitted last. Only a Success replaces adapter contents.
            observe(addressesLive) {
                viewBinding.container.setStateFromResult(it)
                if (it is Resource.Success) {
                    addressSelectorAdapter.submitList(it.data)
                }
            }
            observe(pickupPointsLive) {
                viewBinding.container.setStateFromResult(it)
                if (it is Resource.Success) {
                    pointsSelectorAdapter.submitList(it.data)
                }
            }
            observe(addressesRefresh) {
                navigateTo(GlobalActions.mapFlow(MapFragmentMode.DELIVERY_POINT))
            }
            observe(pickupRefresh) {
                navigateTo(GlobalActions.mapFlow(MapFragmentMode.PICKUP_INITIAL))
            }
            observe(selectedAddressLive) {
                navigateTo(GlobalActions.mapFlow(MapFragmentMode.DELIVERY_POINT, it))
            }
            // Every removal result goes through handleResult. On success the returned data is
            // removed from the view model's list, and on error the error is shown. Any other
            // result is ignored here.
            observe(addressRemovedLive) { res ->
                handleResult(res)
                when (res) {
                    is Resource.Success -> {
                        addressSelectorViewModel.removeAddressFromList(res.data)
                    }
                    is Resource.Error -> {
                        showError(res.error)
                    }
                    else -> Unit
                }
            }
            observe(userLive) {
                handleResult(it)
            }
            // Allowing state loss lets the sheet close even after its state has been saved.
            observe(userUpdate) {
                dismissAllowingStateLoss()
            }
        }

        // An address id published by another screen is removed from this list as well
        with(addressSharedViewModel) {
            // This uses the same removeAddressFromList path as a successful local removal.
            observe(addressId) { addressId ->
                addressSelectorViewModel.removeAddressFromList(addressId)
            }
        }
    }

    /**
     * Every event name maps to the same screen name, whatever the input.
     */
    override fun transform(event: String): String = "delivery_or_pickup_saved_screen"

    override fun getLayoutId(): Int = R.layout.fragment_address_selector

    override fun getDefaultType(): Type =
        Type.HALF_OF_SCREEN

    override fun onSetupLayout(savedInstanceState: Bundle?): Unit = viewBinding.run {
        attachStateContainer(container)
        // Retrying from the container's error state asks the view model to restore the selector
        // mode.
        container.reloadCallback = {
            addressSelectorViewModel.restoreSelectorMode()
        }
        textViewDeliveryTab.setOnClickListener {
            addressSelectorViewModel.switchToDelivery()
        }
        textViewPickupTab.setOnClickListener {
            addressSelectorViewModel.switchToPickup()
        }
        // Edit clicks go to selectAddress and info clicks go to selectDeliveryAddress. The add
        // action calls triggerAddressesRefresh, and the addressesRefresh observer opens the map in
        // DELIVERY_POINT mode.
        addressSelectorAdapter.setCallbacks(
            AddressSelectorAdapter.Callbacks(
                addressEditClick = { item ->
                    addressSelectorViewModel.selectAddress(item)
                },
                addressInfoClick = { item ->
                    addressSelectorViewModel.selectDeliveryAddress(item)
                },
                addressRemoveClick = { item ->
                    AlertDialogFactory.showAddressRemoveDialog(requireContext()) {
                        // Removal starts only after the user confirms the dialog, and its result
                        // comes back through addressRemovedLive.
                        addressSelectorViewModel.removeAddress(item)
                    }
                },
                addressAddClick = {
                    addressSelectorViewModel.triggerAddressesRefresh()
                }
            )
        )
        // Pickup points offer only info and add actions, with no edit or remove.
        pointsSelectorAdapter.setCallbacks(
            PointsSelectorAdapter.Callbacks(
                pointInfoClick = { item ->
                    addressSelectorViewModel.selectPickupPoint(item)
                },
                pointAddClick = {
                    addressSelectorViewModel.triggerPickupRefresh()
                }
            )
        )
    }

    override fun initViews() {
        // The mode set here reaches applySelectorMode through the selectorModeLive observer
        // registered in onBindViewModel.
        addressSelectorViewModel.initSelectorMode()
    }

    /**
     * The mode decides which tab is highlighted and which adapter backs the list.
     */
    enum class SelectorMode {
        DELIVERY_ADDRESS,
        PICKUP_POINT
    }
}
