/*
 * Reads the remote-config flag for the menu filters button on every call and returns it, logging
 * through FiltersEnabledTracker only when it is true.
 */
package ru.cynetro.mybox.presentation.features.dashboard

import ru.cynetro.mybox.domain.analytics.BaseAnalytics
import ru.cynetro.mybox.remoteconfig.AppRemoteConfig

object FabFiltersEnabledCheck : () -> Boolean {
    override fun invoke(): Boolean {
        val enabled = AppRemoteConfig.menuFiltersButtonEnabled.get()
        if (enabled) BaseAnalytics.log(FiltersEnabledTracker)
        return enabled
    }
}
