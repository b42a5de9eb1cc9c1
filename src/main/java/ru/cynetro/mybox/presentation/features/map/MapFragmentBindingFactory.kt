/*
 * Creates a MapFragmentBinding over the fragment's existing view. requireView throws if the view
 * has not been created yet or has already been destroyed.
 */
package ru.cynetro.mybox.presentation.features.map

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.ui.binding.MapFragmentBinding

class MapFragmentBindingFactory : Function1<Fragment, ViewBinding> {
    override operator fun invoke(fragment: Fragment): ViewBinding = MapFragmentBinding.bind(fragment.requireView())
}
