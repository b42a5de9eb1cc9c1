/*
 * Shows a bottom dialog that cannot be cancelled, with two option buttons and an info label. Each
 * option click reports to the parent fragment, which must implement Listener, and then dismisses
 * the dialog. The info label logs analytics events around an information alert. Click handlers are
 * attached in restoreState, not setupViews.
 */
package ru.cynetro.mybox.presentation.features.map.start

import ru.cynetro.mybox.presentation.base.viewModels
import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.binding.DeliveryTypeSelectorBinding as FragmentMapStartBinding
import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.presentation.base.AlertDialogFactory
import ru.cynetro.mybox.presentation.base.BaseBottomDialogFragment
import ru.mybox.app.R
import app.viewmodel.EmptyViewModel

class MapStartFragment : BaseBottomDialogFragment() {

    interface Listener {

        fun onFirstOptionSelected()

        fun onSecondOptionSelected()
    }

    companion object {

        fun newInstance(): MapStartFragment = MapStartFragment()
    }

    override fun getLayoutId(): Int
        = R.layout.fragment_map_start

    override fun getDefaultType(): Type
        = Type.WRAP

    private val viewModel by viewModels<EmptyViewModel>()

    private val viewBinding by viewBinding(FragmentMapStartBinding::bind)

    /**
     * Cast on every access; it throws if there is no parent fragment or the parent does not
     * implement Listener.
     */
    private val listener: Listener
        get() = parentFragment as Listener

    override fun initViews() {
        // Back presses and outside touches cannot close the dialog, so only an option choice
        // dismisses it.
        isCancelable = false
    }

    override fun setupViews() = Unit

    override fun restoreState(bundle: Bundle?) {
        with(viewBinding) {
            deliveryButton.setOnClickListener(::onFirstOptionClick)
            pickupButton.setOnClickListener(::onSecondOptionClick)
            alertLabel.setOnClickListener(::onInfoClick)
        }
    }

    private fun onFirstOptionClick(view: View) {
        // The listener is called before dismiss, while the parent is still attached.
        listener.onFirstOptionSelected()
        dismiss()
    }

    private fun onSecondOptionClick(view: View) {
        listener.onSecondOptionSelected()
        dismiss()
    }

    private fun onInfoClick(view: View) {
        // Events are logged in this order: the label click, the alert being shown, and the alert
        // button click once its callback runs.
        BaseAnalytics.forEachEnabled { it.logClickWhyButton() }

        AlertDialogFactory.showMapStartInformationDialog(requireContext()) { BaseAnalytics.forEachEnabled { it.logClickWhyAlertButton() } }

        BaseAnalytics.forEachEnabled { it.logViewWhyAlert() }
    }
}
