/*
 * Function object that logs the view search button event on the analytics instance passed in;
 * invoke forwards to trackFiltersEnabled.
 */
package ru.cynetro.mybox.presentation.features.dashboard

import ru.cynetro.mybox.domain.analytics.BaseAnalytics

object FiltersEnabledTracker : (BaseAnalytics) -> Unit {
    override fun invoke(analytics: BaseAnalytics) = trackFiltersEnabled(analytics)
    fun trackFiltersEnabled(it: BaseAnalytics) = it.logViewSearchButton()
}
