/*
 * Boolean check that delegates to the fragment's isFabFiltersEnabled each time it is called.
 */
package ru.cynetro.mybox.presentation.features.dashboard

class FiltersEnabledCheckSecond(private val fragment: DashboardFragment) : () -> Boolean {
    override fun invoke(): Boolean = fragment.isFabFiltersEnabled()
}
