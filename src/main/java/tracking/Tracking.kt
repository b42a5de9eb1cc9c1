package tracking

/**
 * Receives the in-app parts' analytics events; the tree names the type only.
 */
interface AnalyticsTracker

/**
 * Receives the in-app parts' crashes; the tree names the type only.
 */
interface CrashReporter
