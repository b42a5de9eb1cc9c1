package ru.cynetro.mybox.presentation.base

import androidx.lifecycle.ViewModelProvider

/**
 * Provides the ViewModelFactory injected into the fragment
 */
class ViewModelFactoryProvider(private val fragment: BaseBottomDialogFragment) : Function0<ViewModelProvider.Factory> {

  override fun invoke(): ViewModelProvider.Factory {
    // This throws if read before onAttach has run injection.
    return fragment.viewModelFactory
  }
}
