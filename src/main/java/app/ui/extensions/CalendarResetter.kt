/*
 * Zeroes the chosen time fields of the calendar in place and returns that same calendar for
 * chaining; by default no field is cleared.
 */
package app.ui.extensions

import java.util.Calendar

fun Calendar.clearTimeFields(
    clearHours: Boolean = false,
    clearMinutes: Boolean = false,
    clearSeconds: Boolean = false,
    clearMillis: Boolean = false
): Calendar = apply {
    if (clearHours) set(Calendar.HOUR_OF_DAY, 0)
    if (clearMinutes) set(Calendar.MINUTE, 0)
    if (clearSeconds) set(Calendar.SECOND, 0)
    if (clearMillis) set(Calendar.MILLISECOND, 0)
}
