/*
 * Hands a fragment's own ViewModelStore to createViewModelLazy, so ViewModels live as long as that
 * fragment.
 */
package ru.cynetro.mybox.presentation.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentViewModelStoreProvider(private val fragment: Fragment) :
  Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore {
    return fragment.viewModelStore
  }
}
