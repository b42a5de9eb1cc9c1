/*
 * Supplies the fragment's activity ViewModelStore when invoked, so view models are shared across
 * that activity's fragments.
 */
package ru.cynetro.mybox.presentation.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Provides the ViewModelStore of the fragment's activity
 */
class ActivityViewModelStoreProvider(private val fragment: Fragment) :
  Function0<ViewModelStore> {

  override fun invoke(): ViewModelStore {
    return fragment.requireActivity().viewModelStore
  }
}
