/*
 * Function object that logs the active search filters menu event on whatever analytics instance it
 * is given; invoke simply forwards to trackAction.
 */
package ru.cynetro.mybox.presentation.features.dashboard

import ru.cynetro.mybox.domain.analytics.BaseAnalytics

object ActiveSearchFiltersTracker : (BaseAnalytics) -> Unit {
    override fun invoke(analytics: BaseAnalytics) = trackAction(analytics)
    fun trackAction(it: BaseAnalytics) = it.logActiveSearchFiltersMenu()
}
