/*
 * Returns the fragment's injected ViewModel factory when asked, serving as the factory producer
 * for viewModels.
 */
package ru.cynetro.mybox.presentation.base

import androidx.lifecycle.ViewModelProvider

class BaseFragmentViewModelFactoryProvider(
  private val fragment: BaseFragment
) : Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    return fragment.viewModelFactory
  }
}
