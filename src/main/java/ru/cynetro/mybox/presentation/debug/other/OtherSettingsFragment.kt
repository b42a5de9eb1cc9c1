/*
 * Debug screen that shows an installation ID from InstallationIdViewModel, copies it to the
 * clipboard on request, and toggles the menu filters mock flag. initialize asks the view model to
 * load the ID, and the result LiveData fills the text and shows or hides its row. The copy button
 * calls publishCurrentId, and each value then emitted on id is copied and announced in a toast.
 * The switch reads menuFiltersMockEnabled when the state is restored and writes it back on every
 * click.
 */
package ru.cynetro.mybox.presentation.debug.other

import android.os.Bundle
import android.widget.Toast
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.extensions.copyToClipboard
import extensions.navigateUp
import app.ui.extensions.setVisibleIf
import app.installation.InstallationIdViewModel
import app.ui.binding.FirebaseSettingsBinding as FragmentDebugOtherSettingsBinding
import ru.cynetro.mybox.presentation.base.BaseFragment
import ru.cynetro.mybox.utils.menuFiltersMockEnabled
import ru.mybox.app.R

class OtherSettingsFragment : BaseFragment() {

    private val viewModel by viewModels<InstallationIdViewModel>()

    private val viewBinding by viewBinding(FragmentDebugOtherSettingsBinding::bind)

    override fun initialize() {
        viewModel.loadId()
    }

    override fun getLayoutRes(): Int = R.layout.fragment_debug_other_settings

    override fun onBindViewModel() {
        observeLiveData(viewModel.result) { result ->
            val text = result.dataOrNull()
            viewBinding.textViewFirebaseInstallationId.text = text
            // The row shows only while the result holds data, so any result without data hides it.
            viewBinding.layoutFirebaseInstallationId.setVisibleIf { text != null }
        }
        observeLiveData(viewModel.id) {
            requireContext().copyToClipboard(it)
            // Any emission on id, not just a button press, copies to the clipboard and shows this
            // toast.
            Toast.makeText(requireContext(), "Copied: $it", Toast.LENGTH_LONG).show()
        }

    }

    override fun restoreState(savedInstanceState: Bundle?) {
        with(viewBinding) {
            toolbar.setNavigationOnClickListener { navigateUp() }
            buttonCopyFirebaseInstallationId.setOnClickListener { viewModel.publishCurrentId() }
            // The switch is seeded from the stored flag on each restore, so it matches the current
            // value.
            switchMenuFiltersMockEnabled.isChecked = menuFiltersMockEnabled
            switchMenuFiltersMockEnabled.setOnClickListener {
                // By the time the click listener runs, isChecked already holds the new state, so
                // that state is what gets stored.
                menuFiltersMockEnabled = switchMenuFiltersMockEnabled.isChecked
            }
        }
    }

}
