package app.ui.extensions

import java.util.Calendar
import java.util.Date

/** The date texts of the bonus history, in the forms of the formatters beside it. */
object DateFormatter {

    /** 12.01.2027; an empty string for no date. */
    fun formatDate(date: Date?): String = date.formatDate()

    /** 12 января, 18:30; an empty string for no date. */
    fun formatDateTime(date: Date?): String = date.formatDayMonthTime()

    /** The date as a Calendar of the default time zone. */
    fun toCalendar(date: Date): Calendar = date.toCalendar()
}
