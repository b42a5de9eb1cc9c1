package ru.cynetro.mybox.presentation.base

import android.app.DatePickerDialog
import android.content.Context
import java.util.Calendar
import java.util.Date

/**
 * Builds the platform date picker the settings screen uses for the birthday: it opens on
 * [initialDate] (today when there is none), allows no future date, and hands the picked day on.
 */
object DatePickerFactory {

    fun createDialog(context: Context, initialDate: Date?, onDateSelected: (Date) -> Unit): DatePickerDialog {
        val calendar = Calendar.getInstance().apply { time = initialDate ?: Date() }
        return DatePickerDialog(
            context,
            { _, year, month, day ->
                onDateSelected(Calendar.getInstance().apply { clear(); set(year, month, day) }.time)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
        ).apply { datePicker.maxDate = System.currentTimeMillis() }
    }
}
