/*
 * A Date subclass that keeps the wrapped Date's full millis for parceling, but prints only
 * year-month-day in the default locale.
 */
package ru.cynetro.mybox.domain.models.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Тип данных только с датой
@Parcelize
class DateOnly(val date: Date): Date(date.time), Parcelable {

    /**
     * Defaults to the current moment, and the time of day is still stored.
     */
    constructor() : this(Date())
    /**
     * The text must match FORMAT, or parse throws.
     */
    constructor(dateStr: String) : this(sdf.parse(dateStr) as Date)

    override fun toString(): String {
        return SimpleDateFormat(FORMAT, Locale.getDefault()).format(this)
    }

    companion object {
        const val FORMAT = "yyyy-MM-dd"
        val sdf = SimpleDateFormat(FORMAT, Locale.getDefault())
    }
}
