/*
 * Writes a schedule to a Parcel: an optional text, plus an optional list of intervals for each
 * weekday, sun through sat. Each day is written as a presence flag, then, when present, an
 * interval count and each interval. createFromParcel uses one local reader for all seven days, so
 * the read order depends on the order of the constructor arguments.
 */
package ru.cynetro.mybox.domain.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

class Schedule(
    val schedule: String?,
    val sun: List<ScheduleInterval>?,
    val mon: List<ScheduleInterval>?,
    val tue: List<ScheduleInterval>?,
    val wed: List<ScheduleInterval>?,
    val thu: List<ScheduleInterval>?,
    val fri: List<ScheduleInterval>?,
    val sat: List<ScheduleInterval>?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The text goes first and needs no flag, since writeString accepts null.
        parcel.writeString(schedule)
        // Example: if sun is null and mon has two intervals, this writes 0 for sun, then 1, 2 and
        // both intervals for mon.
        if (sun == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(sun.size)
            for (item in sun) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (mon == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(mon.size)
            for (item in mon) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (tue == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(tue.size)
            for (item in tue) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (wed == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(wed.size)
            for (item in wed) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (thu == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(thu.size)
            for (item in thu) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (fri == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(fri.size)
            for (item in fri) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (sat == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(sat.size)
            for (item in sat) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Schedule> {
        override fun createFromParcel(parcel: Parcel): Schedule {
            val schedule = parcel.readString()
            // A local helper shared by all seven days. Each call reads one day's flag and, when
            // the flag is 1, its count and intervals.
            fun readIntervals(): List<ScheduleInterval>? = if (parcel.readInt() == 0) null
            else List(parcel.readInt()) { parcelableCreator<ScheduleInterval>().createFromParcel(parcel) }
            // Kotlin evaluates named arguments in the order they are written, so listing them sun
            // to sat matches the write order. Reordering them would give one day's intervals to
            // another day.
            return Schedule(
                schedule,
                sun = readIntervals(),
                mon = readIntervals(),
                tue = readIntervals(),
                wed = readIntervals(),
                thu = readIntervals(),
                fri = readIntervals(),
                sat = readIntervals()
            )
        }

        override fun newArray(size: Int): Array<Schedule?> {
            return arrayOfNulls(size)
        }
    }
}
