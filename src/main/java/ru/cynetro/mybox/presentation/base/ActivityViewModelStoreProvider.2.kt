package ru.cynetro.mybox.presentation.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Uses the host activity's store, so ViewModels are shared across its fragments. Throws if the
 * fragment is detached.
 */
internal class ActivityViewModelStoreProvider(private val fragment: Fragment) :
  Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore {
    return fragment.requireActivity().viewModelStore
  }
}
