/*
 * Builds the picker on the application context and registers the selection callback before the
 * address is set. Setting the address is what makes the picker report a date. In the first test a
 * preset two days ahead at 12:30:45 lies inside the zone's 10:00–22:00 hours, so the picker
 * reports that day at 12:30:00.000. In the second test it reports the first day in its list.
 */
package ru.cynetro.mybox.presentation.features.datepicker

import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.toCalendar
import org.robolectric.RuntimeEnvironment
import java.util.Calendar
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cynetro.mybox.domain.models.Address
import ru.cynetro.mybox.domain.models.DeliveryInfo
import ru.cynetro.mybox.domain.models.DeliveryZone
import ru.cynetro.mybox.presentation.features.datepicker.view.DatePickerAdapter
import ru.cynetro.mybox.presentation.features.datepicker.view.DatePickerView
import ru.mybox.app.R

/**
 * The time picker opens on the preset delivery time when the address's delivery hours hold it,
 * and hands it on as a whole minute; with none preset it opens on the nearest day.
 */
@RunWith(RobolectricTestRunner::class)
class DatePickerViewTest {

    @Test
    fun presetTimeWithinDeliveryHoursIsSelected() {
        val view = DatePickerView(RuntimeEnvironment.getApplication())
        // Two days ahead at 12:30:45, inside the 10:00–22:00 hours with a wait time of 0.
        val preset = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, 2)
            set(Calendar.HOUR_OF_DAY, 12); set(Calendar.MINUTE, 30); set(Calendar.SECOND, 45)
        }
        var picked: Date? = null
        view.setDateSelectedCallback { picked = it }
        // The preset goes in before the address, so it is already there when the address's hours
        // are applied.
        view.setSelectedDate(preset.time)
        view.setAddress(Address(deliveryZone = DeliveryZone(id = "z", deliveryInfo = DeliveryInfo(waitTime = 0, startTime = "10:00", endTime = "22:00"))))

        // The expected value keeps the preset's day, hour and minute, with seconds and
        // milliseconds at zero.
        val expected = (preset.clone() as Calendar).apply { set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        assertEquals(expected.time, picked)
    }

    @Test
    fun withNoPresetTheNearestDayIsSelected() {
        val view = DatePickerView(RuntimeEnvironment.getApplication())
        var picked: Date? = null
        view.setDateSelectedCallback { picked = it }
        view.setAddress(Address(deliveryZone = DeliveryZone(id = "z", deliveryInfo = DeliveryInfo(waitTime = 0, startTime = "10:00", endTime = "22:00"))))

        val days = (view.findViewById<RecyclerView>(R.id.recyclerViewDates).adapter as DatePickerAdapter).items
        // The adapter's first item is taken to be a Day; the cast fails if the list starts with
        // any other kind of item.
        val nearest = (days.first() as DatePickerAdapter.Item.Day).date.toCalendar()
        val day = Calendar.getInstance().apply { time = picked!! }
        // Only the day of the year is compared, not the time the picker chose on that day.
        assertEquals(nearest.get(Calendar.DAY_OF_YEAR), day.get(Calendar.DAY_OF_YEAR))
    }
}
