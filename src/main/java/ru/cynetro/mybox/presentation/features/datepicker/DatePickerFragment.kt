/*
 * Bottom sheet for picking a delivery or pickup date, seeded from an optional Date argument and
 * sending the result to its parent fragment. The view model holds the chosen date: the picker view
 * writes into it, its LiveData rewrites the confirm button's text, and the confirm button reads it
 * back. The parent fragment must implement Listener, which hears either the confirmed date or a
 * cancel. The title and the address or pickup point come from the user data the view model
 * exposes.
 */
package ru.cynetro.mybox.presentation.features.datepicker

import android.content.DialogInterface
import android.os.Bundle

import androidx.core.os.bundleOf

import by.kirich1409.viewbindingdelegate.viewBinding

import app.ui.extensions.DateFormatter as DateUtils

import datepicker.DatePickerViewModel

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import app.ui.binding.ViewDatePickerBinding as FragmentDatepickerBinding
import ru.cynetro.mybox.domain.models.DeliveryType
import ru.cynetro.mybox.presentation.base.BaseBottomDialogFragment
import ru.mybox.app.R

class DatePickerFragment : BaseBottomDialogFragment() {

    private val viewBinding by viewBinding(FragmentDatepickerBinding::bind)
    private val viewModel by viewModels<DatePickerViewModel>()
    /**
     * A missing or non-Date argument gives null, and the view model receives null.
     */
    private val selectedDate by lazy {
        arguments?.getSerializable(ARG_SELECTED_DATE) as? Date
    }

    /**
     * Cast again on every access, so a parent that does not implement Listener fails here with a
     * ClassCastException.
     */
    private val listener: Listener
        get() = parentFragment as Listener

    interface Listener {
        fun onDateSelected(date: Date)
        fun onPickerCancelled()
    }

    override fun getDefaultType(): Type = Type.WRAP

    /**
     * Every event maps to the same screen name.
     */
    override fun transform(event: String): String = when (event) {
        else -> "timeselect_checkout_screen"
    }

    override fun getLayoutId(): Int = R.layout.fragment_datepicker

    override fun initViews() {
        viewModel.initDate(selectedDate)
    }

    override fun onBindViewModel() {
        with(viewModel) {
            observeLiveData(userData()) { user ->
                when (user.deliveryType) {
                    // The title and the address or point change only when the matching field is
                    // set; other delivery types leave the view as laid out.
                    DeliveryType.DELIVERY -> user.deliveryAddress?.let { address ->
                        viewBinding.textViewTitle.setText(R.string.datepicker_title_delivery)
                        viewBinding.datePickerView.setAddress(address)
                    }
                    DeliveryType.PICKUP -> user.pickupPoint?.let { point ->
                        viewBinding.textViewTitle.setText(R.string.datepicker_title_pickup)
                        viewBinding.datePickerView.setPoint(point)
                    }
                    else -> null
                }
            }
            observeLiveData(selectedDateData()) { date ->
                viewBinding.buttonConfirm.text = formatSelectedDate(date)
            }
        }
    }

    override fun onSetupLayout(bundle: Bundle?) {
        with(viewBinding) {
            datePickerView.setSelectedDate(viewModel.selectedDate())
            datePickerView.setDateSelectedCallback {
                viewModel.selectDate(it)
            }
            buttonConfirm.setOnClickListener {
                // With no date selected, a tap does nothing and the dialog stays open.
                viewModel.selectedDate()?.let { date ->
                    listener.onDateSelected(date)
                    dismiss()
                }
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // The parent is notified before the base class handles the cancel.
        listener.onPickerCancelled()
        super.onCancel(dialog)
    }

    /**
     * Builds "<prefix> <in-string> HH:mm", where the prefix is the localized today or tomorrow
     * word or the "EEE, d MMM" date. Example: day of year 100 against today's 98 gives 2 and the
     * formatted date. Any past date in this year, and any date two or more years away or in an
     * earlier year, also gives the formatted date.
     */
    private fun formatSelectedDate(date: Date): String {
        val today = Calendar.getInstance()
        val calendar = DateUtils.toCalendar(date)
        val dateFormat = SimpleDateFormat("EEE, d MMM", Locale.getDefault())
        val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        // The day difference accounts for the year, so 1 Jan seen on 31 Dec counts as tomorrow.
        val dayOfYearDiff = when {
            calendar[Calendar.YEAR] == today[Calendar.YEAR] ->
                calendar[Calendar.DAY_OF_YEAR] - today[Calendar.DAY_OF_YEAR]
            calendar[Calendar.YEAR] == today[Calendar.YEAR] + 1 ->
                calendar[Calendar.DAY_OF_YEAR] + today.getActualMaximum(Calendar.DAY_OF_YEAR) - today[Calendar.DAY_OF_YEAR]
            else -> -1
        }
        val datePrefix = when (dayOfYearDiff) {
            0 -> getString(R.string.datepicker_today).capitalize(Locale.getDefault())
            1 -> getString(R.string.datepicker_tomorrow).capitalize(Locale.getDefault())
            else -> dateFormat.format(date)
        }
        return StringBuilder()
            .append(datePrefix)
            .append(' ')
            .append(getString(R.string.datepicker_in))
            .append(' ')
            .append(timeFormat.format(date))
            .toString()
    }

    companion object {
        private const val ARG_SELECTED_DATE = "ARG_SELECTED_DATE"

        /**
         * A null date is still stored under the key, and selectedDate then reads it back as null.
         */
        fun newInstance(date: Date?) = DatePickerFragment().apply {
            arguments = bundleOf(
                ARG_SELECTED_DATE to date
            )
        }
    }
}
