package ru.cynetro.mybox.presentation.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Provides the ViewModelFactory of the fragment's activity, or the activity's default factory
 */
class ActivityViewModelFactoryProvider(private val fragment: Fragment) :
  Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    // Prefers BaseActivity's injected factory, otherwise uses the activity's default factory.
    // This throws if the fragment is not attached.
    return fragment.requireActivity().let { (it as? BaseActivity)?.viewModelFactory }
      ?: fragment.requireActivity().defaultViewModelProviderFactory
  }
}
