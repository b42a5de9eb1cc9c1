/*
 * Screen for choosing the endpoint the app uses. The view model's endpoint list fills the injected
 * adapter. Its selected endpoint fills the header and the adapter's selection, an invalid endpoint
 * shows a toast, and save progress drives the button state. Save sends the adapter's current
 * selection back to the view model, and that selection may be a custom item with a user-edited
 * value. Once a save succeeds, the process exits.
 */
package ru.cynetro.mybox.presentation.debug.endpoint

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import endpoint.EndpointViewModel
import extensions.navigateBack
import javax.inject.Inject
import kotlin.system.exitProcess
import app.ui.binding.SettingsEndpointsBinding as FragmentDebugEndpointBinding
import ru.cynetro.mybox.domain.models.Endpoint
import ru.cynetro.mybox.presentation.base.BaseFragment
import ru.cynetro.mybox.presentation.base.Resource
import ru.mybox.app.R

class EndpointFragment : BaseFragment() {

    private val viewModel: EndpointViewModel by viewModels()

    private val viewBinding: FragmentDebugEndpointBinding by viewBinding(FragmentDebugEndpointBinding::bind)

    @Inject
    lateinit var endpointAdapter: EndpointAdapter

    override fun getLayoutRes() = R.layout.fragment_debug_endpoint

    override fun initialize() = Unit

    override fun onBindViewModel() {
        observeLiveData(viewModel.endpoints, ::handleEndpoints)

        observeLiveData(viewModel.selectedEndpoint, ::handleSelectedEndpoint)

        // The rejected endpoint's value is shown for the long toast duration.
        observeLiveData(viewModel.invalidEndpoint) { endpoint ->
            Toast.makeText(requireContext(), "Invalid endpoint: ${endpoint.value}", Toast.LENGTH_LONG).show()
        }

        observeLiveData(viewModel.progress, ::handleProgress)
    }

    private fun handleEndpoints(endpoints: List<Endpoint>) {
        endpointAdapter.setItems(endpoints)
    }

    /**
     * The selection arrives from the view model rather than from a click, so the position of the
     * previously selected row is unknown and every row is redrawn.
     */
    private fun handleSelectedEndpoint(selectedEndpoint: Endpoint) {
        viewBinding.textViewEndpointCurrentValue.text = selectedEndpoint.value
        viewBinding.textViewEndpointCurrentType.setText(selectedEndpoint.title)

        endpointAdapter.selected = selectedEndpoint
        endpointAdapter.notifyDataSetChanged()
    }

    private fun handleProgress(progress: Resource<Unit>) {
        viewBinding.buttonSave.applyState(progress)
        // The process is restarted so that the new endpoint takes effect
        if (progress is Resource.Success) {
            // Ends the process at once with status 0. By this point applyState has already been
            // given the success state.
            exitProcess(0)
        }
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        viewBinding.apply {
            toolbar.setNavigationOnClickListener(::onBackClick)
            recyclerViewEndpoints.setNestedScrollingEnabled(false)
            // Nested scrolling is switched off for the list before its adapter is attached.
            recyclerViewEndpoints.setAdapter(endpointAdapter)
            buttonOtherSettings.setOnClickListener(::onOtherSettingsClick)
            // Nothing else opens the debug graph's pick-file screen: a long press on "other settings" does.
            buttonOtherSettings.setOnLongClickListener { findNavController().navigate(R.id.pickFileFragment); true }
            buttonSave.setOnClickListener(::onApplyClick)
        }
    }

    private fun onBackClick(view: View) = navigateBack()

    private fun onOtherSettingsClick(view: View) = findNavController().navigate(EndpointDirections.toOtherSettingsAction())

    /**
     * Passes selected as it stands. It is null until the view model or a click sets it, and a
     * Custom item carries whatever value was typed into its editor.
     */
    private fun onApplyClick(view: View) =
        viewModel.selectEndpoint(endpointAdapter.selected)
}
