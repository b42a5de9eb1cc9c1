/*
 * Converts dates to and from the text shown in the UI. Each formatter builds a fresh
 * SimpleDateFormat in the default locale and returns an empty string for a null date.
 * parseTimeOnDate places a parsed HH:mm on the receiver's day. formatRelativeDay picks its label
 * by comparing local epoch days, then appends formatTime.
 */
package app.ui.extensions

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import ru.mybox.app.R

fun Date.parseTimeOnDate(hhMM: String, addDayIfMidnight: Boolean): Calendar? {

    return SimpleDateFormat("HH:mm", Locale.getDefault())
        .parse(hhMM)
        ?.toCalendar()
        ?.let { defined ->
            val hoursDefined = defined.get(Calendar.HOUR_OF_DAY)
            val minutesDefined = defined.get(Calendar.MINUTE)
            // Only the hour and minute come from the parsed text; year, month and day stay the
            // receiver's, and clearTimeFields below drops seconds and millis so no sub-minute part
            // of the receiver survives.
            this
                .toCalendar()
                .apply {
                    set(Calendar.HOUR_OF_DAY, hoursDefined)
                    set(Calendar.MINUTE, minutesDefined)
                    // Example: "00:00" on 5 March with the flag set gives 6 March 00:00, so
                    // midnight is read as the end of the receiver's day.
                    if (addDayIfMidnight && hoursDefined == 0 && minutesDefined == 0)
                        add(Calendar.DAY_OF_MONTH, 1)
                }
                .clearTimeFields(clearHours = false, clearMinutes = false, clearSeconds = true, clearMillis = true)
        }
}

fun Date?.formatDate(): String {
    if (this == null) return ""
    return SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(this)
}

fun Date?.formatDayMonthTime(separator: String = ", "): String {
    if (this == null) return ""
    return SimpleDateFormat("d MMMM${separator}HH:mm", Locale.getDefault()).format(this)
}

/**
 * Compares local calendar days. A difference of 0 gives the today label and 1 gives tomorrow;
 * anything else gives the capitalized short weekday. The time is then appended, as in "label,
 * separator, 09:05".
 */
fun Date.formatRelativeDay(context: Context, separator: String = " в "): String {
    val today = Calendar.getInstance()
    val whenCalendar = this.toCalendar()
    // This counts calendar days, not 24-hour spans: 23:00 today against 01:00 tomorrow gives 1,
    // although they are only two hours apart.
    val diffDays = (whenCalendar.localEpochDay() - today.localEpochDay()).toInt()
    val dayStr: String = when (diffDays) {
        0 -> context.getString(R.string.cart_group_today)
        1 -> context.getString(R.string.cart_group_tomorrow)
        else -> {
            this
                .formatWeekday()
                .capitalize()
        }
    }
    return "$dayStr$separator${whenCalendar.time.formatTime()}"
}

fun Date?.formatDayMonth(): String {
    if (this == null) return ""
    return SimpleDateFormat("d MMMM", Locale.getDefault()).format(this)
}

fun Date?.formatDayMonthYear(): String {
    if (this == null) return ""
    return SimpleDateFormat("d MMMM yyyy", Locale.getDefault()).format(this)
}

fun Date?.formatTime(): String {
    if (this == null) return ""
    return SimpleDateFormat("HH:mm", Locale.getDefault()).format(this)
}

fun Date?.formatWeekday(): String {
    if (this == null) return ""
    return SimpleDateFormat("EEE", Locale.getDefault()).format(this)
}

/**
 * Calendar.getInstance uses the default time zone, so fields read from the result are local.
 */
fun Date.toCalendar(): Calendar {
    return Calendar.getInstance().apply { this.time = this@toCalendar }
}

/**
 * Adds the zone and daylight offsets to UTC millis so that dividing by 86,400,000 counts local
 * days. Example: at UTC+3, 22:00 UTC becomes 01:00 local and falls on the next day. floorDiv keeps
 * days before 1970 from rounding toward zero.
 */
private fun Calendar.localEpochDay(): Long =
    Math.floorDiv(timeInMillis + get(Calendar.ZONE_OFFSET) + get(Calendar.DST_OFFSET), 86_400_000L)
