/*
 * Boolean check that delegates to the fragment's isFabFiltersEnabled each time it is called.
 */
package ru.cynetro.mybox.presentation.features.dashboard

class FiltersEnabledCheckFirst(private val fragment: DashboardFragment) : () -> Boolean {
    override fun invoke(): Boolean = fragment.isFabFiltersEnabled()
}
