package ru.cynetro.mybox.presentation.features.login

import androidx.activity.addCallback
import ru.cynetro.mybox.presentation.base.BaseFragment
import ru.cynetro.mybox.presentation.base.Resource
import ru.cynetro.mybox.presentation.views.ProgressButton

/**
 * Shows the loader while [state] is loading; any other state (or none, once the shared auth state
 * has been reset) shows the label.
 */
internal fun ProgressButton.bindState(state: Resource<*>?) {
    setLoading(state is Resource.Loading)
}

/**
 * The auth screens opened from inside the app have no toolbar of their own: a close button over
 * the screen and the system back both run [onBack].
 */
internal fun BaseFragment.setupToolbar(onBack: () -> Unit) {
    addFabNavigation(clickCallback = onBack)
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { onBack() }
}
