/*
 * Creates a DashboardBinding from the fragment's view, so it can only run once that view exists.
 */
package ru.cynetro.mybox.presentation.features.dashboard

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.ui.binding.DashboardBinding

class DashboardBindingFactory : (Fragment) -> ViewBinding {
    override fun invoke(fragment: Fragment): ViewBinding =
        DashboardBinding.bind(fragment.requireView())
}
