/*
 * Shows a picker with three scrolling columns, for day, hour and minute, limited by time bounds
 * from an Address or a Point. setAddress or setPoint wraps the source in a TimeBounds and rebuilds
 * the columns in order: days starting from the nearest time, then hours between the day's minimum
 * and maximum, then minutes in 10-minute steps. The fields selectedDate, selectedHour and
 * selectedMinute are shared by all three columns. A snapped scroll updates its field, rebuilds the
 * columns that depend on it, and reports the combined date to the callback. setSelectedDate only
 * stores values, so it must be called before setAddress or setPoint to take effect.
 */
package ru.cynetro.mybox.presentation.features.datepicker.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.DatePickerBinding
import app.ui.extensions.clearTimeFields
import app.ui.extensions.toCalendar
import java.util.Calendar
import java.util.Date
import ru.cynetro.mybox.domain.models.Address
import ru.cynetro.mybox.domain.models.Point
import ru.cynetro.mybox.domain.models.deliveryMaxTime
import ru.cynetro.mybox.domain.models.deliveryMinTime
import ru.cynetro.mybox.domain.models.nearestDatetime
import ru.cynetro.mybox.domain.models.scheduleMaxTime
import ru.cynetro.mybox.domain.models.scheduleMinTime
import snap.SnappedPositionListener

class DatePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewBinding =
        DatePickerBinding.inflate(LayoutInflater.from(context), this, true)

    private val dateAdapter = DatePickerAdapter()
    private val hourAdapter = DatePickerAdapter()
    private val minuteAdapter = DatePickerAdapter()

    private var dateSelectedCallback: ((Date) -> Unit)? = null

    /**
     * Null until setAddress or setPoint runs; updateHours and updateMinutes return early without
     * it.
     */
    private var bindModel: TimeBounds? = null
    private var selectedDate: Date? = null
    private var selectedHour: Int? = null
    private var selectedMinute: Int? = null
    /**
     * applyModel can run many times, so this flag attaches the listeners only once; otherwise each
     * call would add another listener and every snap would be dispatched several times.
     */
    private var scrollListenersBound = false

    init {
        viewBinding.recyclerViewDates.apply {
            setHasFixedSize(true)
            adapter = dateAdapter
        }
        viewBinding.recyclerViewHours.apply {
            setHasFixedSize(true)
            adapter = hourAdapter
        }
        viewBinding.recyclerViewMinutes.apply {
            setHasFixedSize(true)
            adapter = minuteAdapter
        }
    }

    /**
     * A null date is ignored and the previous selection is kept. The columns are not refreshed
     * here; the stored hour and minute are used as targets the next time the columns are built.
     */
    fun setSelectedDate(date: Date?) {
        date?.let { dateToSelect ->
            selectedDate = dateToSelect
            selectedHour = Calendar.getInstance().apply { time = dateToSelect }.get(Calendar.HOUR_OF_DAY)
            selectedMinute = Calendar.getInstance().apply { time = dateToSelect }.get(Calendar.MINUTE)
        }
    }

    fun setAddress(address: Address) {
        applyModel(TimeBounds.AddressTimeBounds(address))
    }

    fun setPoint(point: Point) {
        applyModel(TimeBounds.PointTimeBounds(point))
    }

    fun setDateSelectedCallback(callback: (Date) -> Unit) {
        dateSelectedCallback = callback
    }

    /**
     * The order matters: hours read selectedDate, and minutes read both selectedDate and
     * selectedHour. The callback fires once with the final values. Listener binding is posted, so
     * it happens on a later main-thread turn rather than inside this call.
     */
    private fun applyModel(model: TimeBounds) {
        bindModel = model
        selectNearestDate()
        updateHours()
        updateMinutes()
        notifySelectedDate()
        post { bindScrollListeners() }
    }

    private fun bindScrollListeners() {
        if (scrollListenersBound) return
        scrollListenersBound = true
        viewBinding.recyclerViewDates.addOnScrollListener(
            SnappedPositionListener(viewBinding.recyclerViewDates) { position ->
                dateAdapter.setSelectedValue(position)
                dispatchSelectedItem(dateAdapter.getItemAt(position))
            }
        )

        viewBinding.recyclerViewHours.addOnScrollListener(
            SnappedPositionListener(viewBinding.recyclerViewHours) { position ->
                hourAdapter.setSelectedValue(position)
                dispatchSelectedItem(hourAdapter.getItemAt(position))
            }
        )

        viewBinding.recyclerViewMinutes.addOnScrollListener(
            SnappedPositionListener(viewBinding.recyclerViewMinutes) { position ->
                minuteAdapter.setSelectedValue(position)
                dispatchSelectedItem(minuteAdapter.getItemAt(position))
            }
        )
    }

    /**
     * A new day rebuilds hours and minutes, and a new hour rebuilds minutes, since both ranges
     * depend on what comes before. The callback fires even when the value did not change.
     */
    private fun dispatchSelectedItem(item: DatePickerAdapter.Item) {
        when (item) {
            is DatePickerAdapter.Item.Day -> {
                if (selectedDate != item.date) {
                    selectedDate = item.date
                    updateHours()
                    updateMinutes()
                }
            }
            is DatePickerAdapter.Item.Hour -> {
                if (selectedHour != item.hour) {
                    selectedHour = item.hour
                    updateMinutes()
                }
            }
            is DatePickerAdapter.Item.Minute -> {
                if (selectedMinute != item.minute) {
                    selectedMinute = item.minute
                }
            }
        }
        notifySelectedDate()
    }

    private fun selectNearestDate() {
        // Falls back to the current time when there is no model or the model has no nearest time;
        // days are built from that calendar with lastOffset 6.
        val now = bindModel?.getNearestTime() ?: Calendar.getInstance()
        dateAdapter.setItems(DatePickerAdapter.createDays(now, lastOffset = 6))
        // Matches on DAY_OF_YEAR only, ignoring the year. If selectedDate is null nothing matches
        // and the nearest day is chosen.
        val targetDay = dateAdapter.items.find { item ->
            val dayCalendar = selectedDate?.toCalendar() ?: return@find false
            val itemDay = (item as DatePickerAdapter.Item.Day).date.toCalendar()
            itemDay.get(Calendar.DAY_OF_YEAR) == dayCalendar.get(Calendar.DAY_OF_YEAR)
        } ?: dateAdapter.items.firstOrNull()
        targetDay?.let {
            val index = dateAdapter.items.indexOf(it)
            viewBinding.recyclerViewDates.scrollToPosition(index)
            dateAdapter.setSelectedValue(index)
            selectedDate = (it as DatePickerAdapter.Item.Day).date
        }
    }

    private fun updateHours() {
        // If any bound is missing, the hour column keeps its previous items.
        val day = selectedDate ?: return
        val model = bindModel ?: return
        // Only the hour fields of the bounds are used. For example, bounds of 09:10 and 18:40 give
        // createHours(9, 18).
        val min = model.getMinTime(day)?.get(Calendar.HOUR_OF_DAY) ?: return
        val max = model.getMaxTime(day)?.get(Calendar.HOUR_OF_DAY) ?: return

        hourAdapter.setItems(DatePickerAdapter.createHours(min, max))
        // If the previous hour is outside the new range, the last hour is chosen. For example, 20
        // with a range of 9..18 becomes 18.
        val targetHour = hourAdapter.items.find { (it as DatePickerAdapter.Item.Hour).hour == selectedHour }
            ?: hourAdapter.items.lastOrNull()
        targetHour?.let {
            val index = hourAdapter.items.indexOf(it)
            viewBinding.recyclerViewHours.scrollToPosition(index)
            hourAdapter.setSelectedValue(index)
            selectedHour = (it as DatePickerAdapter.Item.Hour).hour
        }
    }

    private fun updateMinutes() {
        val day = selectedDate ?: return
        val model = bindModel ?: return
        val minCal = model.getMinTime(day) ?: return
        val maxCal = model.getMaxTime(day) ?: return
        val minHour = minCal.get(Calendar.HOUR_OF_DAY)
        val maxHour = maxCal.get(Calendar.HOUR_OF_DAY)
        // If both bounds fall in the same hour, both limits come from them. Otherwise only the
        // first hour starts at the minimum minute, only the last hour ends at the maximum minute,
        // and middle hours span 0..50. For example, with 09:10–18:40, hour 9 gives 10..50, hour 18
        // gives 0..40 and hour 12 gives 0..50.
        val minMinute = when {
            minHour == maxHour -> minCal.get(Calendar.MINUTE)
            selectedHour == minHour -> minCal.get(Calendar.MINUTE)
            else -> 0
        }
        val maxMinute = when {
            minHour == maxHour -> maxCal.get(Calendar.MINUTE)
            selectedHour == maxHour -> maxCal.get(Calendar.MINUTE)
            else -> 50
        }
        // A step of 10 matches the 10-minute rounding done in TimeBounds, so the boundary minutes
        // appear in the list.
        minuteAdapter.setItems(DatePickerAdapter.createMinutes(minMinute, maxMinute, 10))
        val targetMinute = minuteAdapter.items.find { (it as DatePickerAdapter.Item.Minute).minute == selectedMinute }
            ?: minuteAdapter.items.lastOrNull()
        targetMinute?.let {
            val index = minuteAdapter.items.indexOf(it)
            viewBinding.recyclerViewMinutes.scrollToPosition(index)
            minuteAdapter.setSelectedValue(index)
            selectedMinute = (it as DatePickerAdapter.Item.Minute).minute
        }
    }

    /**
     * Starts from the current time and replaces the date, hour and minute where they are set. If
     * selectedDate is null, today's date is used with the selected hour and minute.
     */
    private fun notifySelectedDate() {
        val calendar = Calendar.getInstance()
        selectedDate?.let { calendar.time = it }
        selectedHour?.let { calendar.set(Calendar.HOUR_OF_DAY, it) }
        selectedMinute?.let { calendar.set(Calendar.MINUTE, it) }
        calendar.clearTimeFields(clearSeconds = true, clearMillis = true)
        val date = calendar.time
        dateSelectedCallback?.invoke(date)
    }

    sealed class TimeBounds {
        companion object {

            // Same day: rounds the minutes down to a 10-minute step; otherwise the day ends at 23:50
            private fun roundMaxTime(time: Calendar?, date: Date): Calendar? {
                if (time == null) return null
                // Only the day of the month is compared, so the same day number in a different
                // month also counts as the same day. The passed calendar is changed in place and
                // returned.
                val isOneDay = date.toCalendar()[Calendar.DAY_OF_MONTH] == time[Calendar.DAY_OF_MONTH]
                if (isOneDay) {
                    val minute = time[Calendar.MINUTE]
                    // For example, 18:47 becomes 18:40, and 18:40 stays the same.
                    time.set(Calendar.MINUTE, if (minute % 10 == 0) minute else (minute / 10) * 10)
                } else {
                    time.set(Calendar.HOUR_OF_DAY, 23)
                    time.set(Calendar.MINUTE, 50)
                }
                return time
            }

            // Rounds the minutes up to the next 10-minute step
            private fun roundMinTime(time: Calendar?): Calendar? {
                if (time == null) return null
                val minute = time.get(Calendar.MINUTE)
                // For example, 09:03 becomes 09:10. 09:57 gives minute 60, which a lenient
                // Calendar rolls over to 10:00.
                time.set(Calendar.MINUTE, if (minute % 10 == 0) minute else (minute / 10) * 10 + 10)
                return time
            }
        }

        /**
         * A null from getMinTime or getMaxTime makes updateHours and updateMinutes skip the
         * rebuild for that day.
         */
        abstract fun getMinTime(day: Date): Calendar?
        abstract fun getMaxTime(day: Date): Calendar?
        abstract fun getNearestTime(): Calendar?

        class AddressTimeBounds(private val address: Address) : TimeBounds() {
            // If the address has no deliveryZone or deliveryInfo, every bound is null.
            override fun getMinTime(day: Date): Calendar? = roundMinTime(address.deliveryZone?.deliveryInfo?.deliveryMinTime(day))

            override fun getMaxTime(day: Date): Calendar? = roundMaxTime(address.deliveryZone?.deliveryInfo?.deliveryMaxTime(day), day)

            // The nearest time is not rounded; it only sets where the day list starts.
            override fun getNearestTime(): Calendar? = address.deliveryZone?.deliveryInfo?.nearestDatetime()
        }

        class PointTimeBounds(private val point: Point) : TimeBounds() {
            override fun getMinTime(day: Date): Calendar? = roundMinTime(point.scheduleMinTime(day))

            override fun getMaxTime(day: Date): Calendar? = roundMaxTime(point.scheduleMaxTime(day), day)

            /**
             * As with addresses, the point's nearest time is used without rounding to build the
             * day list.
             */
            override fun getNearestTime(): Calendar? = point.nearestDatetime()
        }
    }
}
