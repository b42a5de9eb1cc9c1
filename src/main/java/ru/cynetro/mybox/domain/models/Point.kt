/*
 * Models a pickup point and works out ordering times from its weekly schedule. The schedule
 * extension picks the day's interval list by weekday. scheduleMinTime and scheduleMaxTime turn
 * that list's first start and last end into calendars on the given date. isAvailableForOrder and
 * nearestDatetime compare times against those bounds. The minimal wait time, in minutes, moves the
 * earliest time and "now" forward, and moves the displayed closing time back.
 */
package ru.cynetro.mybox.domain.models

import android.content.Context
import android.content.res.Resources
import android.os.Parcelable
import app.ui.extensions.clearTimeFields
import app.ui.extensions.formatTime
import app.ui.extensions.parseTimeOnDate
import app.ui.extensions.toCalendar
import java.util.Calendar
import java.util.Date
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import ru.cynetro.mybox.domain.models.common.DateTime
import ru.cynetro.mybox.domain.models.common.Price
import ru.mybox.app.R

@Parcelize
data class Point(
    val id: String,
    val address: String? = null,
    val city: City? = null,
    val addressLocality: String? = null,
    val categories: List<CategoryShort>? = null,
    val location: Location? = null,
    val minimalOrderPrice: Price? = null,
    val name: String? = null,
    val phone: String? = null,
    val schedule: Schedule? = null,
    val paymentTypes: List<PaymentType?>? = null,
    val orderAvailable: Boolean,
    val minimalWaitTime: Number?,
    val reviewLink: String?,
    val paymentGateways: List<PaymentGateway>?,
) : Parcelable {

    /**
     * Returns null when minimalWaitTime is null; otherwise truncates the minutes to Int and uses
     * that count both to pick the plural form and as the format argument.
     */
    fun pickupWaitTime(context: Context): String? =
        minimalWaitTime?.toInt()?.let { minutesInt ->
            context.resources.getQuantityString(
                R.plurals.address_selector_points_waittime,
                minutesInt,
                minutesInt,
            )
        }

    @IgnoredOnParcel
    val mapPoint: com.yandex.mapkit.geometry.Point? = location?.mapPoint

    /**
     * Cuts the link at the first "/?", or, if there is none, at the first "?"; for example
     * "a/b/?x=1" and "a/b?x=1" both give "a/b".
     */
    @IgnoredOnParcel
    val navigationLink: String? = reviewLink?.let { it.substringBefore("/?", it.substringBefore('?')) }
}

/**
 * Weekday comes from the date's Calendar; null when the point has no schedule.
 */
fun Point.schedule(day: Date): List<ScheduleInterval>? = with(day.toCalendar().get(Calendar.DAY_OF_WEEK)) {
    when (this) {
        Calendar.SUNDAY -> schedule?.sun
        Calendar.MONDAY -> schedule?.mon
        Calendar.TUESDAY -> schedule?.tue
        Calendar.WEDNESDAY -> schedule?.wed
        Calendar.THURSDAY -> schedule?.thu
        Calendar.FRIDAY -> schedule?.fri
        Calendar.SATURDAY -> schedule?.sat
        else -> null
    }
}

/**
 * The chosen time defaults to now plus the wait time. It must lie within the day's bounds, and the
 * closing time must still be after now plus the wait.
 */
fun Point.isAvailableForOrder(time: DateTime?): Boolean {
    val nowDate = Calendar.getInstance().apply {
        add(Calendar.MINUTE, minimalWaitTime?.toInt() ?: 0)
    }
    val selectedDate = (time?.toCalendar() ?: nowDate)
        .clearTimeFields(clearSeconds = true, clearMillis = true)
    val start = scheduleMinTime(selectedDate.time)
    val end = scheduleMaxTime(selectedDate.time)
    return start != null && end != null &&
        selectedDate.timeInMillis >= start.timeInMillis &&
        selectedDate.timeInMillis <= end.timeInMillis &&
        nowDate.timeInMillis < end.timeInMillis
}

fun Point.nearestDatetime(): Calendar? {
    val now = Calendar.getInstance()
    var minTime = scheduleMinTime(now.time) ?: return null
    val maxTime = scheduleMaxTime(now.time) ?: return null

    // When the earliest time reaches closing, tomorrow's opening is used. For example, closing at
    // 22:00, now 21:50 and a 15-minute wait give 22:05, which is at or past 22:00, so the next day
    // applies.
    if (minTime.timeInMillis >= maxTime.timeInMillis) {
        now.add(Calendar.DAY_OF_MONTH, 1)
        minTime = scheduleMinTime(now.time) ?: return null
    }

    return minTime
}

fun Point.scheduleMinTime(day: Date): Calendar? {
    val timeFrom = schedule(day)?.firstOrNull()?.start ?: return null
    return day.parseTimeOnDate(timeFrom, false)?.apply {
        Calendar.getInstance().let {
            // Clamps an opening time that has already passed to the current moment before the wait
            // is added.
            if (it.after(this)) this.time = it.time
        }
        add(Calendar.MINUTE, minimalWaitTime?.toInt() ?: 0)
        clearTimeFields(clearSeconds = true, clearMillis = true)
    }
}

fun Point.scheduleMaxTime(day: Date): Calendar? {
    val timeTo = schedule(day)?.lastOrNull()?.end ?: return null
    return day.parseTimeOnDate(timeTo, true)
        ?.apply { add(Calendar.MINUTE, 0); clearTimeFields(clearSeconds = true, clearMillis = true) }
}

fun Point.scheduleMaxTimeInfo(resources: Resources): String? {
    val date = Date()
    val timeTo = schedule(date)?.lastOrNull()?.end ?: return null
    return date.parseTimeOnDate(timeTo, true)
        ?.apply {
            // Subtracting the wait shows the last order time; closing at 22:00 with a 20-minute
            // wait shows 21:40.
            add(Calendar.MINUTE, -(minimalWaitTime?.toInt() ?: 0))
            clearTimeFields(clearSeconds = true, clearMillis = true)
        }
        ?.let {
            resources.getString(
                R.string.map_bottom_pickup_working_hours_info,
                it.time.formatTime(),
            )
        }
}
