/*
 * A Date subclass that holds the full date and time and prints it with seconds and a numeric zone
 * offset.
 */
package ru.cynetro.mybox.domain.models.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Тип данных с датой и временем
@Parcelize
class DateTime(private val date: Date): Date(date.time), Parcelable {
    constructor() : this(Date())

    override fun toString(): String {
        return SimpleDateFormat(FORMAT, Locale.getDefault()).format(this)
    }

    companion object {
        /**
         * The quoted T is a literal separator, and Z writes an offset such as +0300.
         */
        const val FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ"
    }
}
