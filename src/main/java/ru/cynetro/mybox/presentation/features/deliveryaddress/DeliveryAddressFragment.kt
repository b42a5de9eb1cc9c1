/*
 * Shows a delivery address passed in navigation arguments as a bottom sheet, and collects the
 * flat, porch, floor, comment and private-house details before saving them through the view model.
 * restoreState sets the title, wires the buttons and calls setDeliveryAddress, which fills the
 * fields and keeps the save button in step through updateSaveButtonState. setupViews observes the
 * view model's results, and on success passes them to the activity-scoped shared view model.
 * Behaviour (MAP or CART) chooses titles, analytics events, navigation targets and what happens
 * after a save.
 */
package ru.cynetro.mybox.presentation.features.deliveryaddress

import android.os.Bundle
import android.text.InputFilter
import android.widget.EditText
import errors.ParsedError
import androidx.navigation.fragment.navArgs
import app.ui.extensions.gone
import app.ui.extensions.hideKeyboard
import app.ui.extensions.invisible
import extensions.navigate
import app.ui.extensions.getMainNavController
import app.ui.extensions.setVisibleIf
import app.ui.extensions.visible
import by.kirich1409.viewbindingdelegate.viewBinding
import navigation.MapFlowFragmentArgs
import app.ui.binding.AddressEditBinding as FragmentDeliveryAddressBinding
import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.domain.models.User
import ru.cynetro.mybox.extensions.addTextChangeCallback
import ru.cynetro.mybox.presentation.base.activityViewModels
import ru.cynetro.mybox.presentation.base.viewModels
import ru.cynetro.mybox.presentation.base.AlertDialogFactory
import ru.cynetro.mybox.presentation.base.BaseBottomDialogFragment
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.features.map.DeliveryAddress
import ru.cynetro.mybox.presentation.features.map.MapFragmentMode
import ru.cynetro.mybox.presentation.shared.AddressSharedViewModel
import ru.mybox.app.R

class DeliveryAddressFragment : BaseBottomDialogFragment() {
    private val viewModel by viewModels<DeliveryAddressViewModel>()
    /**
     * Activity-scoped, so a reset, city editor request or selected address reaches other screens
     * in the same activity.
     */
    private val sharedViewModel by activityViewModels<AddressSharedViewModel>()
    private val viewBinding by viewBinding(FragmentDeliveryAddressBinding::bind)
    private val addressArgs by navArgs<DeliveryAddressFragmentArgs>()

    override fun getLayoutId(): Int
        = R.layout.fragment_delivery_address
    override fun getDefaultType(): BaseBottomDialogFragment.Type
        = BaseBottomDialogFragment.Type.WRAP
    private val allowDismiss: Boolean = true


    private val deliveryAddress by lazy {
        addressArgs.deliveryAddress
    }

    /**
     * The argument is cast to the nested enum on first access, so a value of any other type throws
     * ClassCastException there.
     */
    private val behaviour by lazy {
        addressArgs.behaviour as Behaviour
    }

    override fun initViews() = Unit

    override fun setupViews() {
        with(viewModel) {
            // handleResult runs for every state. Then only Success or Error get extra handling: a
            // saved user resets the address in MAP mode or opens the city editor in CART mode.
            observeLiveData(userLiveData) {
                with(this@DeliveryAddressFragment) {
                    handleResult(it)
                    if (it is Resource.Success<User>) {
                        when (behaviour) {
                            Behaviour.MAP -> sharedViewModel.resetAddress()
                            Behaviour.CART -> sharedViewModel.openCityEditor()
                        }
                    } else if (it is Resource.Error) {
                        this.displaySnackbar(it.throwable)
                    }
                }
            }
            // A successful result carries the address id, which is handed on as the selected
            // address.
            observeLiveData(addressIdLiveData) {
                with(this@DeliveryAddressFragment) {
                    handleResult(it)
                    if (it is Resource.Success<String>) {
                        sharedViewModel.selectAddress(it.requireData())
                    } else if (it is Resource.Error) {
                        this.displaySnackbar(it.throwable)
                    }
                }
            }
        }
    }

    /**
     * The bundle is ignored: everything is rebuilt from the navigation arguments.
     */
    override fun restoreState(bundle: Bundle?) = with(viewBinding) {
        when (behaviour) {
            Behaviour.MAP -> textViewTitle.setText(R.string.delivery_address_title_map)
            Behaviour.CART -> textViewTitle.setText(R.string.delivery_address_title_cart)
        }
        editTextAddressFlat.setInputFilter()
        editTextAddressPorch.setInputFilter()
        editTextAddressFloor.setInputFilter()
        editTextAddressComment.addTextChangeCallback { }
        buttonAddressEdit.setOnClickListener {
            navigateOnAddressSelected(deliveryAddress)
        }
        viewAddressTitle.setOnClickListener {
            navigateOnAddressSelected(deliveryAddress)
        }
        // Null text is sent as an empty string. The analytics event is logged right after the
        // call, whatever the save's outcome.
        buttonAddressSave.setOnClickListener {
            requireView().hideKeyboard()
            viewModel.saveDeliveryAddress(
                deliveryAddress,
                editTextAddressFlat.text?.toString().orEmpty(),
                editTextAddressPorch.text?.toString().orEmpty(),
                editTextAddressFloor.text?.toString().orEmpty(),
                editTextAddressComment.text?.toString().orEmpty(),
                switchAddressPrivateHouse.isChecked,
            )
            BaseAnalytics.invoke {
                when (behaviour) {
                    Behaviour.MAP -> it.logSaveAddressDelivery()
                    Behaviour.CART -> it.logSaveAddressCart()
                }
            }
        }
        // Runs last, after the click listeners, so the fields, the remove button and the save
        // button state reflect the passed address.
        setDeliveryAddress(deliveryAddress)
    }

    /**
     * MAP opens the selector in this graph, passing the city and the current address text. CART
     * leaves the cart flow through the main controller and opens the map flow in delivery-point
     * mode.
     */
    private fun navigateOnAddressSelected(deliveryAddress: DeliveryAddress) {
        when (behaviour) {
            Behaviour.MAP -> {
                val customCity = addressArgs.city
                val addressString = when (deliveryAddress) {
                    is DeliveryAddress.Geocode -> deliveryAddress.address.fullAddress
                    is DeliveryAddress.Edit -> deliveryAddress.address.streetAndHouse
                }
                navigate(
                    DeliveryAddressFragmentDirections.actionToSelector(
                        city = customCity,
                        previousAddress = addressString,
                    )
                )
            }

            Behaviour.CART -> {
                // as? yields null for a Geocode address, so the map flow then starts without an
                // address to edit.
                val editAddress = (deliveryAddress as? DeliveryAddress.Edit)?.address
                getMainNavController().navigate(
                    R.id.action_cartFlowFragment_to_mapFlowFragment,
                    MapFlowFragmentArgs(MapFragmentMode.DELIVERY_POINT, editAddress, editAddressInCartFlow = true).toBundle()
                )
            }
        }
    }

    /**
     * A Geocode address only fills the title and locality, and hides the remove button. An Edit
     * address also restores the saved flat, porch, floor, comment and private-house switch, and
     * offers removal behind a confirmation dialog.
     */
    private fun setDeliveryAddress(deliveryAddress: DeliveryAddress) = with(viewBinding) {
        with(deliveryAddress) {
            when (this) {
                is DeliveryAddress.Geocode -> with(this.address) {
                    textViewAddressTitle.text = this.fullAddress
                    textViewAddressSubtitle.text = this.locality
                    editTextAddressFlat.clearError()
                    editTextAddressPorch.clearError()
                    editTextAddressFloor.clearError()
                    editTextAddressComment.clearError()
                    buttonRemoveAddress.gone()
                    // Clears any remove handler left from an earlier Edit address.
                    buttonRemoveAddress.setOnClickListener(null)
                }

                is DeliveryAddress.Edit -> with(this.address) {
                    // A null private value counts as not a private house, so the flat, porch and
                    // floor inputs stay visible.
                    val isPrivateHouse = this.private ?: false
                    textViewAddressTitle.text = this.streetAndHouse
                    textViewAddressSubtitle.text = this.locality
                    switchAddressPrivateHouse.isChecked = isPrivateHouse
                    editTextAddressFlat.setText(this.flat)
                    editTextAddressPorch.setText(this.porch)
                    editTextAddressFloor.setText(this.floor)
                    editTextAddressComment.setText(this.comment)
                    textInputAddressFlat.setVisibleIf { !isPrivateHouse }
                    textInputAddressPorch.setVisibleIf { !isPrivateHouse }
                    textInputAddressFloor.setVisibleIf { !isPrivateHouse }
                    // Stored addresses with flag set keep the remove button hidden.
                    buttonRemoveAddress.setVisibleIf { !(deliveryAddress as DeliveryAddress.Edit).flag }
                    buttonRemoveAddress.setOnClickListener {
                        AlertDialogFactory.showAddressRemoveDialog(requireContext()) {
                            viewModel.deleteAddress(this)
                        }
                    }
                }
            }
        }
        // The listener is set after the switch is filled, so toggling it later hides or shows the
        // apartment inputs and recomputes the button.
        switchAddressPrivateHouse.setOnCheckedChangeListener { _, isPrivateHouse ->
            textInputAddressFlat.setVisibleIf { !isPrivateHouse }
            textInputAddressPorch.setVisibleIf { !isPrivateHouse }
            textInputAddressFloor.setVisibleIf { !isPrivateHouse }
            updateSaveButtonState(deliveryAddress)
        }
        // Only the flat text affects the save button; porch, floor and comment edits do not.
        editTextAddressFlat.addTextChangeCallback {
            updateSaveButtonState(deliveryAddress)
        }
        // Computes the initial state, since no listener has fired yet.
        updateSaveButtonState(deliveryAddress)
    }

    /**
     * Example: street and house filled, switch off, flat blank gives isAddressFilled true and
     * isApartmentFilled false, so the button is disabled and the flat warning shows. Turning the
     * switch on enables the button and hides the warning.
     */
    private fun updateSaveButtonState(deliveryAddress: DeliveryAddress) = with(viewBinding) {
        val isAddressFilled = when (deliveryAddress) {
            is DeliveryAddress.Geocode -> {
                !deliveryAddress.address.street.isNullOrBlank() && !deliveryAddress.address.house.isNullOrBlank()
            }
            is DeliveryAddress.Edit -> {
                !deliveryAddress.address.street.isNullOrBlank() && !deliveryAddress.address.house.isNullOrBlank()
            }
        }
        val isApartmentFilled = editTextAddressFlat.text.toString().isNotBlank()
        val isButtonEnabled = when (switchAddressPrivateHouse.isChecked) {
            true -> isAddressFilled
            false -> isAddressFilled && isApartmentFilled
        }
        // The warning depends only on the switch and the flat field, so it can show even when
        // street or house is missing.
        val showApartmentWarning = !switchAddressPrivateHouse.isChecked && !isApartmentFilled

        if (showApartmentWarning) {
            textViewBottomNotification.setText(R.string.delivery_address_error_flat)
            textViewBottomNotification.visible()
        }
        else {
            // invisible rather than gone keeps the notification's space in the layout, so the
            // sheet does not change height.
            textViewBottomNotification.invisible()
        }

        buttonAddressSave?.isEnabled = isButtonEnabled
    }

    /**
     * Maps generic analytics event names to names for this screen. screen_view depends on the
     * behaviour, and any other name gives null.
     */
    override fun transform(event: String): String? = when (event) {
        "view_inapp_banner" -> "delivery_adress_full_screen"
        "screen_view" -> when (behaviour) {
            Behaviour.MAP -> "extended_address_delivery_screen"
            Behaviour.CART -> "extended_address_cart_screen"
        }

        "error_app" -> "delivery_adress_full_screen"
        "close_inapp" -> "delivery_adress_full_screen"
        else -> null
    }

    private fun displaySnackbar(error: ParsedError) = showError(error)

    /**
     * Which flow opened the screen: the map or the cart.
     */
    enum class Behaviour {
        MAP, CART
    }
}

/**
 * Exposes the error under the name the observers use.
 */
private val Resource.Error.throwable: ParsedError get() = error

/**
 * Unchecked cast that throws ClassCastException for anything but Success. The observers call it
 * only after an is-check.
 */
private fun <T> Resource<T>.requireData(): T = (this as Resource.Success<T>).data

/**
 * The flat, porch and floor fields take a short value.
 */
private fun EditText.setInputFilter() {
    // Limits each field to 10 characters and replaces any filters already set.
    filters = arrayOf(InputFilter.LengthFilter(10))
}

/**
 * A null error removes the field's error indicator.
 */
private fun EditText.clearError() {
    error = null
}
