/*
 * Supplies an analytics tracker and a crash reporter to dependents.
 */
package app.di

import tracking.AnalyticsTracker
import tracking.CrashReporter

internal interface AnalyticsProvider {
    fun provideAnalytics(): AnalyticsTracker
    fun provideCrashReporter(): CrashReporter
}
