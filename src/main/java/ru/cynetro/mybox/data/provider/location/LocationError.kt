/*
 * Groups the failures a location lookup can report into one sealed hierarchy, so callers can
 * branch exhaustively. SettingsRequired also carries the resolution PendingIntent.
 */
package ru.cynetro.mybox.data.provider.location

import android.app.PendingIntent

sealed class LocationError(message: String) : Exception(message) {
    class PermissionRequired : LocationError("Location permissions is required")
    class SettingsRequired(val resolution: PendingIntent) : LocationError("Settings is required")
    class IsNull : LocationError("Location is null")
    class Fail(failMessage: String) : LocationError(failMessage)
}
