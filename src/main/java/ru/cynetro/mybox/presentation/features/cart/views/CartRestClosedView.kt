/*
 * Shows a closed banner while the user cannot order. The banner states the nearest time an order
 * can be placed and starts the container's background animation. Once ordering is available the
 * view is set to gone.
 */
package ru.cynetro.mybox.presentation.features.cart.views

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.RestClosedBinding
import app.ui.extensions.formatRelativeDay as formatDateTime
import app.ui.extensions.gone
import app.ui.extensions.visible
import ru.cynetro.mybox.domain.models.DeliveryType
import ru.cynetro.mybox.domain.models.User
import ru.mybox.app.R

class CartRestClosedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = RestClosedBinding.inflate(LayoutInflater.from(context), this, true)

    fun updateAvailability(user: User) {
        if (!user.isAvailableForOrder()) {
            setNearestDatetime(user)
            startBackgroundAnimation()
            visible()
        } else {
            gone()
        }
    }

    private fun setNearestDatetime(user: User) {
        val nearestDatetime = user.nearestDatetime()?.time

        val datetime = nearestDatetime?.let {
            it.formatDateTime(context)
        }

        // The text stays null when there is no nearest time, or when the type is neither delivery
        // nor pickup, and this clears any text set earlier.
        val text = if (datetime == null) null else when (user.deliveryType) {
            DeliveryType.DELIVERY -> resources.getString(R.string.cart_rest_closed_delivery, datetime)
            DeliveryType.PICKUP -> resources.getString(R.string.cart_rest_closed_pickup, datetime)
            else -> null
        }

        binding.datetimeText.text = text
    }

    /**
     * Starts the animation only if the background is an AnimationDrawable; any other background is
     * left unchanged. It runs on every update while the view is closed.
     */
    private fun startBackgroundAnimation() {
        (binding.container.background as? AnimationDrawable)?.start()
    }
}
