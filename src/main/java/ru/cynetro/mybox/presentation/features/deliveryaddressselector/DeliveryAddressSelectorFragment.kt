/*
 * Bottom sheet where the user types a delivery address for the city from the navigation arguments
 * and then picks one of the map suggestions. Typed text goes to the view model, which publishes
 * the query text, an empty flag, the suggestions and a search result as LiveData, and
 * onBindViewModel renders them. Tapping a suggestion asks the view model to search it. A
 * successful result goes to the activity-scoped AddressSharedViewModel as a GeocodedAddress, and
 * then the sheet closes. The window pans for the keyboard while the view exists and goes back to
 * resizing once the view is destroyed.
 */
package ru.cynetro.mybox.presentation.features.deliveryaddressselector

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.navigation.fragment.navArgs
import args.DeliveryAddressSelectorArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.binding.DeliveryAddressesBinding as FragmentDeliveryAddressSelectorBinding
import ru.cynetro.mybox.extensions.setTextSilently
import ru.cynetro.mybox.presentation.base.BaseBottomDialogFragment
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.features.map.GeocodedAddress
import ru.cynetro.mybox.presentation.shared.AddressSharedViewModel
import ru.mybox.app.R
import app.ui.extensions.requestFocusAndShowKeyboard
import app.ui.extensions.setVisibleOrInvisible

class DeliveryAddressSelectorFragment : BaseBottomDialogFragment() {
    override fun getLayoutId(): Int = R.layout.fragment_delivery_address_selector

    private val deliveryViewModel by viewModels<DeliveryAddressSelectorViewModel>()
    private val addressSharedViewModel by activityViewModels<AddressSharedViewModel>()
    private val viewBinding by viewBinding(FragmentDeliveryAddressSelectorBinding::bind)
    private val navArgs by navArgs<DeliveryAddressSelectorArgs>()

    /**
     * Lazy, so the arguments are read on first use in initViews rather than when the fragment is
     * constructed.
     */
    private val city by lazy {
        navArgs.city
    }

    private val prevAddress by lazy {
        navArgs.prevAddress
    }

    var deliveryAdapter = DeliveryAddressSelectorAdapter()

    override fun getDefaultType(): BaseBottomDialogFragment.Type = BaseBottomDialogFragment.Type.MEDIUM

    override fun initViews() {
        deliveryViewModel.init(city, prevAddress)
    }

    override fun transform(event: String): String {
        return "delivery_adress_typing_screen"
    }

    override fun onBindViewModel() = with(deliveryViewModel) {
        observeLiveData(queryTextLive) { text ->
            viewBinding.editTextSearch.setTextSilently(text)
        }
        observeLiveData(queryEmpty) { empty ->
            viewBinding.apply {
                imageViewClear.setVisibleOrInvisible { !empty }
                stateContainer.setVisibleOrInvisible { !empty }
            }
        }
        observeLiveData(suggestions) {
            // The lambda tells the container when a result counts as empty, which pairs with the
            // empty layout registered in onSetupLayout.
            viewBinding.stateContainer.bindResult(it) { it.isEmpty() }
            // Only a successful result replaces the rows, so while loading or after an error the
            // list keeps its previous contents.
            if (it is Resource.Success) {
                deliveryAdapter.setItems(it.data)
            }
        }
        observeLiveData(searchResult) {
            handleResult(it)
            if (it is Resource.Success) {
                // Sending the result through the activity-scoped model lets the screen underneath
                // read it after this sheet is dismissed, and city.id ties the address to the city
                // it was searched in.
                addressSharedViewModel.setGeocodedAddress(GeocodedAddress(city.id, it.data))
                dismiss()
            }
        }
    }


    override fun onSetupLayout(savedInstanceState: Bundle?) {
        viewBinding.apply {
            editTextSearch.requestFocusAndShowKeyboard()
            editTextSearch.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(text: Editable?) {
                    // Every edit, including one made by the clear button, reaches the view model
                    // as the new query.
                    deliveryViewModel.onQueryChanged(text.toString())
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            })
            imageViewClear.setOnClickListener {
                // Clearing goes through the TextWatcher above, so the view model gets an empty
                // query just as it would from typing.
                editTextSearch.setText("")
            }
            viewBinding.stateContainer.apply {
                addEmptyState(R.layout.fragment_delivery_addresses_empty)
                setReloadCallback { deliveryViewModel.reloadSuggests() }
            }.bind()
            recyclerViewDeliveryAddresses.adapter = deliveryAdapter.apply {
                setCallback {
                    deliveryViewModel.onSearchItemClick(it)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Runs after super.onCreateView, when the dialog has been created; the safe calls skip the
        // change if there is no dialog or window.
        applySoftInputMode(false)
        return view
    }

    override fun onDestroyView() {
        applySoftInputMode(true)
        super.onDestroyView()
    }

    // Pans the dialog while it is shown, resizes again once its view is gone
    private fun applySoftInputMode(clear: Boolean) {
        dialog?.window?.setSoftInputMode(
            when {
                clear -> WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                else -> WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            }
        )
    }
}
