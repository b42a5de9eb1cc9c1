/*
 * Base fragment that renders every viewState value its view model emits through the abstract
 * render method.
 */
package ru.quasavia.sdk.ui.dialogs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import ru.quasavia.sdk.viewmodel.BaseViewModel
import ru.quasavia.sdk.viewmodel.BaseViewState

internal abstract class BaseVMFragment<VS : BaseViewState, VM : BaseViewModel<VS>> : Fragment() {

    abstract val viewModel: VM

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed and avoids
        // duplicate observers when the view is recreated.
        viewModel.viewState.observe(viewLifecycleOwner) { render(it) }
    }

    abstract fun render(state: VS)
}
