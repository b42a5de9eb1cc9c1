/*
 * Moment in epoch milliseconds, defaulting to now, exposing its calendar year and month in the
 * default time zone.
 */
package app.json

import java.util.Calendar
import java.util.Date

class Timestamp(private val millis: Long) {
    constructor() : this(Clock.currentMillis())

    companion object Clock {
        fun currentMillis() = System.currentTimeMillis()
    }

    val year: Int
        get() {
            val calendar = Calendar.getInstance()
            calendar.time = Date(millis)
            return calendar.get(Calendar.YEAR)
        }

    /**
     * Calendar.MONTH is zero-based, so a January moment gives 0 and a December moment gives 11.
     */
    val month: Int
        get() {
            val calendar = Calendar.getInstance()
            calendar.time = Date(millis)
            return calendar.get(Calendar.MONTH)
        }
}
