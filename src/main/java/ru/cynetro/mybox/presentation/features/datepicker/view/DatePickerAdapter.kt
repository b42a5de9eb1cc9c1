/*
 * Shows picker rows for days, hours or minutes, and highlights the row at one chosen adapter
 * position. The companion builds the item lists: consecutive days from a start date, an inclusive
 * hour range, and stepped minutes. getItemViewType turns each Item subclass into 0, 1 or 2,
 * onCreateViewHolder turns that number back into the matching holder, and onBindViewHolder casts
 * the item by holder class, so these three mappings must stay in step. The holders are inner
 * classes so that each bind reads the shared selectedValue, and setSelectedValue refreshes only
 * the old and the new row.
 */
package ru.cynetro.mybox.presentation.features.datepicker.view

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DateItemBinding
import app.ui.binding.HourBinding
import app.ui.binding.MinuteBinding
import app.ui.extensions.DateFormatter
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import ru.cynetro.mybox.presentation.base.BaseListAdapter
import ru.cynetro.mybox.presentation.base.BaseViewHolder2
import ru.mybox.app.R

class DatePickerAdapter :
    BaseListAdapter<DatePickerAdapter.Item, RecyclerView.ViewHolder>() {

    sealed class Item {
        class Day(val date: Date) : Item()
        class Hour(val hour: Int) : Item()
        class Minute(val minute: Int) : Item()
    }

    // Adapter position of the selected item
    private var selectedValue: Int? = null

    /**
     * Rebinds just the previously selected row and the new one, e.g. moving from 2 to 5 refreshes
     * rows 2 and 5; with no earlier selection prev is -1 and only the new row refreshes, and a
     * negative value is stored but refreshes nothing for itself.
     */
    fun setSelectedValue(value: Int) {
        val prev = selectedValue ?: -1
        selectedValue = value
        if (prev >= 0) notifyItemChanged(prev)
        if (value >= 0) notifyItemChanged(value)
    }

    /**
     * These numbers must match the cases in onCreateViewHolder, or an item would get a holder of
     * the wrong class.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is Item.Day -> 0
            is Item.Hour -> 1
            is Item.Minute -> 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because the holder was created from the same item's view type; a holder
        // of any other class is left unbound.
        when (holder) {
            is DayViewHolder -> holder.bind(getItem(position) as Item.Day)
            is HourViewHolder -> holder.bind(getItem(position) as Item.Hour)
            is MinuteViewHolder -> holder.bind(getItem(position) as Item.Minute)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> DayViewHolder(parent)
            1 -> HourViewHolder(parent)
            2 -> MinuteViewHolder(parent)
            else -> throw IllegalStateException("Unsupported view type: $viewType")
        }
    }

    companion object ItemsBuilder {

        /**
         * Yields lastOffset + 1 days for offsets 0..lastOffset, keeping fromDate's time of day; a
         * negative lastOffset gives an empty list, and Calendar.add rolls over months, so starting
         * on Jan 30 with lastOffset 2 gives Jan 30, Jan 31, Feb 1.
         */
        fun createDays(fromDate: Calendar, lastOffset: Int): List<Item> = (0..lastOffset)
            .map {

                // A fresh Calendar per offset receives fromDate's time, so adding days never
                // changes the caller's fromDate.
                val offsetDate = (Calendar.getInstance()
                    .also { calendar -> calendar.time = fromDate.time })
                    .apply {
                        add(Calendar.DAY_OF_MONTH, it)
                    }

                offsetDate.time
            }
            .map {
                Item.Day(it)
            }

        /**
         * Start is always included and end only when the step lands on it, e.g. 0..59 step 15
         * gives 0, 15, 30, 45; Kotlin's step throws IllegalArgumentException when step is zero or
         * negative.
         */
        fun createMinutes(start: Int, end: Int, step: Int): List<Item> = (start..end step step)
            .map {
                Item.Minute(it)
            }

        /**
         * Both ends are inclusive, so 9..21 gives 13 hours; start greater than end gives an empty
         * list.
         */
        fun createHours(start: Int, end: Int): List<Item> {
            return (start..end).map {
                Item.Hour(it)
            }
        }
    }


    inner class DayViewHolder(parent: ViewGroup) :
        BaseViewHolder2<DateItemBinding, Item.Day>(parent, R.layout.item_datepicker_day) {

        private val itemBinding = DateItemBinding.bind(itemView)
        /**
         * Both formats take the default locale once, when the holder is created.
         */
        private val dayFormat = SimpleDateFormat("EEE, d", Locale.getDefault())
        private val monthFormat = SimpleDateFormat("MMM", Locale.getDefault())

        /**
         * Returns a capitalized "today" or "tomorrow" string resource, or else the weekday and day
         * number followed by the month abbreviation cut to three characters, e.g. "Mon, 5 Jan" in
         * an English locale.
         */
        private fun formatDayLabel(date: Date, context: Context): String {
            val currentCalendar = Calendar.getInstance()
            val itemCalendar = DateFormatter.toCalendar(date)
            // The year and day-of-year are compared with today and tomorrow. A difference of 0
            // shows "today", 1 shows "tomorrow", and anything else shows the formatted date.
            val tomorrowCalendar = (currentCalendar.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, 1) }
            val dayDiff = when (itemCalendar.get(Calendar.YEAR) to itemCalendar.get(Calendar.DAY_OF_YEAR)) {
                currentCalendar.get(Calendar.YEAR) to currentCalendar.get(Calendar.DAY_OF_YEAR) -> 0
                // Comparing year and day-of-year as a pair handles year ends: on Dec 31
                // tomorrowCalendar holds the next year's day 1, so an item dated Jan 1 still
                // matches.
                tomorrowCalendar.get(Calendar.YEAR) to tomorrowCalendar.get(Calendar.DAY_OF_YEAR) -> 1
                else -> -1
            }

            return when (dayDiff) {
                0 -> context.getString(R.string.datepicker_today).capitalize(Locale.getDefault())
                1 -> context.getString(R.string.datepicker_tomorrow).capitalize(Locale.getDefault())
                else -> {
                    val dayOfWeek = dayFormat.format(date)
                    val month = monthFormat.format(date).take(3)
                    "$dayOfWeek $month"
                }
            }
        }

        override val binding: DateItemBinding get() {
            return itemBinding
        }

        override fun bindItem(viewBinding: DateItemBinding, item: Item.Day) {
            viewBinding.textViewDate.text = formatDayLabel(item.date, itemView.context)
            // A row is highlighted only when its adapter position equals selectedValue; with no
            // selection every row is cleared.
            viewBinding.textViewDate.isSelected = selectedValue?.let { index -> adapterPosition == index } ?: false

        }
    }

    inner class HourViewHolder(parent: ViewGroup) :
        BaseViewHolder2<HourBinding, Item.Hour>(parent, R.layout.item_datepicker_hour) {

        private val itemBinding = HourBinding.bind(itemView)
        /**
         * The "00" pattern pads to at least two digits, so 7 shows as "07" while 123 stays "123";
         * the minute holder's formatter works the same way.
         */
        private val formatter = DecimalFormat("00")

        override val binding: HourBinding get() {
            return itemBinding
        }

        override fun bindItem(viewBinding: HourBinding, item: Item.Hour) {
            viewBinding.hourText.text = formatter.format(item.hour)
            viewBinding.hourText.isSelected = selectedValue?.let { index -> adapterPosition == index } ?: false
        }
    }

    inner class MinuteViewHolder(parent: ViewGroup) :
        BaseViewHolder2<MinuteBinding, Item.Minute>(parent, R.layout.item_datepicker_minute) {

        private val itemBinding = MinuteBinding.bind(itemView)
        private val formatter = DecimalFormat("00")

        override val binding: MinuteBinding get() {
            return itemBinding
        }

        override fun bindItem(viewBinding: MinuteBinding, item: Item.Minute) {
            viewBinding.minuteText.text = formatter.format(item.minute)
            viewBinding.minuteText.isSelected = selectedValue?.let { index -> adapterPosition == index } ?: false
        }
    }

}
