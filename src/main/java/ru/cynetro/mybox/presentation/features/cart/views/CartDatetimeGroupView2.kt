/*
 * Shows the checkout choice between the nearest slot and an exact time. setData enables or dims
 * the two options from the user's state and remote config flags. updateDateLabel is the single
 * place that changes the selection: it redraws the labels, stores selectedDateTime and reports it
 * through dateTimeCallback. setParams only stores a saved time, so it must run before setData for
 * that time to be shown and reported, and setCallbacks must also come first or those reports are
 * lost.
 */
package ru.cynetro.mybox.presentation.features.cart.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import params.CheckoutParams
import app.ui.binding.CartDateTimeBinding
import app.ui.extensions.formatRelativeDay as formatDateTime
import app.ui.extensions.invisible
import app.ui.extensions.visible
import java.util.Date
import java.util.Locale
import ru.cynetro.mybox.domain.models.DeliveryType
import ru.cynetro.mybox.domain.models.User
import ru.cynetro.mybox.domain.models.common.DateTime
import ru.cynetro.mybox.remoteconfig.AppRemoteConfig
import ru.mybox.app.R

class CartDatetimeGroupView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = CartDateTimeBinding.inflate(LayoutInflater.from(context), this, true)
    private var pickerCallback: ((Date?) -> Unit)? = null
    private var dateTimeCallback: ((DateTime?) -> Unit)? = null
    /**
     * Null means the nearest slot is chosen, and a value means an exact time.
     */
    private var selectedDateTime: DateTime? = null

    fun setCallbacks(pickerCallback: (Date?) -> Unit, dateTimeCallback: (DateTime?) -> Unit) {
        this.pickerCallback = pickerCallback
        this.dateTimeCallback = dateTimeCallback
    }

    /**
     * The checkout's names for setCallbacks and setDate.
     */
    fun setDateCallbacks(onDateChangeClick: (Date?) -> Unit, onTimeSelected: (DateTime?) -> Unit) =
        setCallbacks(onDateChangeClick, onTimeSelected)

    fun setSelectedDate(date: Date) = setDate(date)

    fun setData(user: User) {
        val type = user.deliveryType
        val now = when (type) {
            DeliveryType.DELIVERY -> resources.getString(R.string.cart_group_datetime_nearest) + " " + user.deliveryAddress?.deliveryWaitTime(context)
            // Pickup puts a tilde before the pickup point's wait time, while delivery appends the
            // address's wait time directly.
            DeliveryType.PICKUP -> resources.getString(R.string.cart_group_datetime_nearest) + " ~" + user.pickupPoint?.pickupWaitTime(context)
            else -> null
        }

        // Other delivery types leave the current text untouched
        if (now != null) {
            binding.nearestTitle.text = now
        }

        val isAvailable = user.isAvailableForOrder()

        // The at-time option can be turned off remotely, but only while ordering is available.
        // When ordering is closed it is always enabled below.
        val isEnableAt = when (type) {
            DeliveryType.DELIVERY -> AppRemoteConfig.deliveryAtAvailable.value
            DeliveryType.PICKUP -> AppRemoteConfig.pickupAtAvailable.value
            else -> false
        }

        if (isAvailable) {
            setNearestState(true)
            setAtTimeState(isEnableAt)
            updateDateLabel(selectedDateTime)
        } else {
            setNearestState(false)
            setAtTimeState(true)

            // While ordering is closed, a time chosen earlier takes priority. Otherwise the user's
            // nearest available time is preselected, and if that is null too the labels fall back
            // to the nearest state.
            val next = selectedDateTime ?: user.nearestDatetime()?.time

            updateDateLabel(next)
        }
    }

    private fun setNearestState(enabled: Boolean) {
        if (enabled) {
            binding.nearestContainer.alpha = 1f
            binding.nearestContainer.setOnClickListener { onNearestClicked() }
        } else {
            // A disabled option is dimmed to a quarter of its opacity.
            binding.nearestContainer.alpha = 0.25f
            binding.nearestContainer.isClickable = false
        }
    }

    private fun setAtTimeState(enabled: Boolean) {
        if (enabled) {
            binding.atTimeContainer.alpha = 1f
            binding.atTimeContainer.setOnClickListener { onAtTimeClicked() }
        } else {
            binding.atTimeContainer.alpha = 0.25f
            binding.atTimeContainer.isClickable = false
        }
    }

    private fun onAtTimeClicked() {
        // Passes the current selection so the picker can open at it. The value is null when the
        // nearest slot is chosen.
        pickerCallback?.invoke(selectedDateTime)
    }

    private fun onNearestClicked() {
        updateDateLabel(null)
    }

    fun setDate(date: Date) {
        updateDateLabel(date)
    }

    private fun updateDateLabel(date: Date?) {
        // The null branch marks the nearest option and hides the edit control. The other branch
        // shows the formatted time after the at-time label and marks that option.
        if (date == null) {
            val atTimeText = resources.getString(R.string.cart_group_datetime_at_time)
            binding.atTimeTitle.text = atTimeText

            binding.atTimeEdit.invisible()

            binding.nearestCheck.isSelected = true
            binding.atTimeCheck.isSelected = false
        } else {
            val atTimeText = resources.getString(R.string.cart_group_datetime_at_time)

            // Only the first character is raised to title case in the default locale, so a text
            // starting with "tomorrow" becomes "Tomorrow".
            val dateTxt = date.formatDateTime(context, ", ").replaceFirstChar { it.titlecase(Locale.getDefault()) }
            binding.atTimeTitle.text = "$atTimeText: $dateTxt"

            binding.atTimeEdit.visible()
            binding.nearestCheck.isSelected = false
            binding.atTimeCheck.isSelected = true
        }

        selectedDateTime = date?.let { DateTime(it) }

        // Fires on every label update, including the one repeated inside setData, so listeners can
        // receive the same value several times.
        dateTimeCallback?.invoke(selectedDateTime)
    }

    fun setParams(params: CheckoutParams) {
        selectedDateTime = params.deliveryTime
    }
}
