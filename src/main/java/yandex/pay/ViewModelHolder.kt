package yandex.pay

import pay.ui.AuthViewModel

/**
 * Builds the view models of the sheet's screens from the activity's dependencies.
 */
internal class ViewModelHolder(private val dependencies: PayDependencies) {

    /**
     * The authorization screen's view model; each read builds a new one for its fragment's factory.
     */
    val viewModel: AuthViewModel
        get() = with(dependencies) {
            AuthViewModel(application, store, router, metrica, authSdk(), tokenStorage)
        }

    fun get(): ViewModelHolder = this
}
