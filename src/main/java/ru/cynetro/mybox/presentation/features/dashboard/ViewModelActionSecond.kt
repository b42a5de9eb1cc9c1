/*
 * Callback that calls onFiltersReset on the fragment's dashboard view model each time it runs.
 */
package ru.cynetro.mybox.presentation.features.dashboard

class ViewModelActionSecond(private val fragment: DashboardFragment) : () -> Unit {
    override fun invoke() {
        fragment.getDashboardViewModel().onFiltersReset()
    }
}
