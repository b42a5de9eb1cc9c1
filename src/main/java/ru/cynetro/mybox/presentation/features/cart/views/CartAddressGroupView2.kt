/*
 * Shows either a home-delivery address or a pickup point for a User, chosen by its delivery type,
 * and forwards taps to caller-supplied callbacks. setData picks one branch; that branch fills its
 * text, attaches click listeners, and makes its own container visible while hiding the other.
 * Listeners read the callbacks field only when tapped, so setCallbacks works whether it is called
 * before or after setData, and taps before any callbacks are set do nothing.
 */
package ru.cynetro.mybox.presentation.features.cart.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import app.ui.binding.ViewCartGroupAddressBinding
import app.ui.extensions.gone
import app.ui.extensions.visible

import ru.cynetro.mybox.domain.models.Address
import ru.cynetro.mybox.domain.models.DeliveryType
import ru.cynetro.mybox.domain.models.Point
import ru.cynetro.mybox.domain.models.User

class CartAddressGroupView2 @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, set, defStyleAttr) {

    /**
     * Null until setCallbacks is called. Every listener reads it with safe calls at click time, so
     * replacing it changes the handlers without rebinding the data.
     */
    private var callbacks: Callbacks? = null

    private fun visible(view: View) = view.visible()

    private fun gone(view: View) = view.gone()

    /**
     * Inflated with attachToParent set to true, so the layout becomes this FrameLayout's child
     * during construction.
     */
    private val binding = ViewCartGroupAddressBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private fun setDeliveryAddress(address: Address) {
        binding.textViewDeliveryAddress.text = address.streetAndHouse
        binding.containerDeliveryAddressTitle.setOnClickListener { callbacks?.clickCallback?.invoke() }
        // The edit and info callbacks receive the address captured when setDeliveryAddress ran,
        // not whatever the user holds later.
        binding.buttonDeliveryAddressEdit.setOnClickListener { callbacks?.editAddressCallback?.invoke(address) }
        binding.buttonDeliveryAddressInfo.setOnClickListener { callbacks?.infoAddressCallback?.invoke(address) }
        visible(binding.containerDeliveryAddress)
        gone(binding.containerPickPoint)
    }

    private fun setPickupPoint(point: Point) {
        // Produces two lines, the name above the address.
        binding.textViewPickPoint.text = listOf(
            point.name,
            point.address
        ).joinToString("\n")
        binding.containerPickPointTitle.setOnClickListener { callbacks?.clickCallback?.invoke() }
        // The pickup edit button goes to the generic click callback, and no callback is given the
        // Point.
        binding.buttonPickPointEdit.setOnClickListener { callbacks?.clickCallback?.invoke() }
        gone(binding.containerDeliveryAddress)
        visible(binding.containerPickPoint)
    }

    fun setData(user: User) {
        when (user.deliveryType) {
            DeliveryType.DELIVERY -> {
                // A missing address or pickup point changes nothing. Both containers then keep the
                // visibility they had from the layout or from an earlier call.
                if (user.deliveryAddress != null) setDeliveryAddress(address = user.deliveryAddress)
            }
            DeliveryType.PICKUP -> {
                if (user.pickupPoint != null) setPickupPoint(point = user.pickupPoint)
            }
            else -> {
                // just do nothing
            }
        }
    }

    fun setCallbacks(callbacks: Callbacks) {
        this.callbacks = callbacks
    }

    class Callbacks(
        val clickCallback: (() -> Unit),
        val editAddressCallback: ((Address) -> Unit),
        val infoAddressCallback: ((Address) -> Unit)
    )
}
