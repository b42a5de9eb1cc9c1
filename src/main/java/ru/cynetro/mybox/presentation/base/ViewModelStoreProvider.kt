/*
 * Returns the fragment's own ViewModelStore when invoked, scoping view models to that fragment
 * alone.
 */
package ru.cynetro.mybox.presentation.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Provides the fragment's own ViewModelStore
 */
class ViewModelStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {

  override fun invoke() = fragment.viewModelStore
}
