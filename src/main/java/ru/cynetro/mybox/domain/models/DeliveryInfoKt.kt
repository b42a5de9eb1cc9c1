package ru.cynetro.mybox.domain.models

import app.ui.extensions.clearTimeFields
import app.ui.extensions.parseTimeOnDate
import app.ui.extensions.toCalendar

import java.util.Calendar
import java.util.Date

import ru.cynetro.mybox.domain.models.common.DateTime

/**
 * Null when endTime is null. With endTime 22:00 and waitTime 30 the result is 22:30:00.
 */
fun DeliveryInfo.deliveryMaxTime(day: Date): Calendar? {
	// Receive the delivery end time on the given day
	val maxDateTime = endTime?.let { day.parseTimeOnDate(it, true) } ?: return null
	// Only with minutes
	maxDateTime.add(Calendar.MINUTE, waitTime ?: 0)
	maxDateTime.clearTimeFields(clearSeconds = true, clearMillis = true)
	return maxDateTime
}

fun DeliveryInfo.deliveryMinTime(day: Date): Calendar? {
	// Receive the delivery start time on the given day
	val minDateTime = startTime?.let {	day.parseTimeOnDate(it, false) } ?: return null
	// If current time later minDateTime, so use current time as value for minDateTime
	val now = Calendar.getInstance()
	// Clamping to now before adding waitTime keeps the earliest slot at least waitTime from now:
	// start 10:00, now 12:10:45, wait 30 gives 12:40:00.
	if (now.after(minDateTime)) minDateTime.time = now.time
	// Only with minutes
	minDateTime.add(Calendar.MINUTE, waitTime ?: 0)
	minDateTime.clearTimeFields(clearSeconds = true, clearMillis = true)
	return minDateTime
}

fun DeliveryInfo.isAvailableForOrder(time: DateTime?): Boolean {
	// Now including waitTime minutes
	val earliestDeliveryTime = Calendar.getInstance().apply { add(Calendar.MINUTE, waitTime ?: 0) }
	// New order time
	val orderTime = (time?.toCalendar() ?: earliestDeliveryTime).let {
		// Truncated like the bounds, so the default now plus waitTime equals the clamped minimum
		// and passes >=.
		it.clearTimeFields(clearSeconds = true, clearMillis = true) }
	val fixedTime = orderTime.time
	// Receive the minimum and maximum values of the delivery start time and date
	val minDateTime = this.deliveryMinTime(fixedTime)
	val maxDateTime = this.deliveryMaxTime(fixedTime)
	return minDateTime != null && maxDateTime != null &&
			orderTime.timeInMillis >= minDateTime.timeInMillis && orderTime.timeInMillis <= maxDateTime.timeInMillis &&
			earliestDeliveryTime.timeInMillis < maxDateTime.timeInMillis
}

fun DeliveryInfo.nearestDatetime(): Calendar? {
	// Receive the closest delivery date and time
	val today = Calendar.getInstance()
	val currentMinTime = this.deliveryMinTime(today.time)?: return null
	val currentMaxTime = this.deliveryMaxTime(today.time)?: return null
	// When the minimum is not before the maximum, today has no slot left, and tomorrow's minimum
	// is returned, possibly null.
	val datetime = if (currentMinTime.timeInMillis < currentMaxTime.timeInMillis) {
		currentMinTime
	} else {
		// No delivery left today, take the start of tomorrow's delivery
		today.add(Calendar.DAY_OF_MONTH, 1)
		return this.deliveryMinTime(today.time)
	}
	return datetime
}
