/*
 * Builds the navigation action that opens order details from the order list. `create` fills in a
 * default behaviour and wraps both values in a private `NavDirections` implementation. That
 * implementation turns them into the argument `Bundle` under the keys "orderId" and "behaviour",
 * and compares by value.
 */
package ru.cynetro.mybox.presentation.features.orderlist

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.cynetro.mybox.presentation.features.order.OrderDetailsFragment
import ru.mybox.app.R

class OrderListFragmentDirections {
    companion object {
        fun create(
            orderId: String,
            behaviour: OrderDetailsFragment.Behaviour = OrderDetailsFragment.Behaviour.PROFILE
        ): NavDirections = ActionOrderListFragmentToOrderDetailsFragment(
            orderId = orderId,
            behaviour = behaviour
        )
    }

    /**
     * Value holder for one navigation request, where equality and hashing cover both fields, so
     * two actions with the same order and behaviour are interchangeable.
     */
    private class ActionOrderListFragmentToOrderDetailsFragment(
        private val orderId: String,
        private val behaviour: OrderDetailsFragment.Behaviour
    ) : NavDirections {
        override val actionId: Int = R.id.action_orderListFragment_to_orderDetailsFragment

        override val arguments: Bundle
            get() {
                // A fresh bundle is built on every read, so callers never share mutable argument
                // state.
                val result = Bundle()
                result.putString("orderId", this.orderId)
                // The behaviour type is checked at runtime to pick the matching bundle put method;
                // if it is neither Parcelable nor Serializable, the "behaviour" key is left out
                // entirely.
                if (Parcelable::class.java.isAssignableFrom(OrderDetailsFragment.Behaviour::class.java)) {
                    result.putParcelable("behaviour", this.behaviour as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(OrderDetailsFragment.Behaviour::class.java)) {
                    result.putSerializable("behaviour", this.behaviour as Serializable)
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionOrderListFragmentToOrderDetailsFragment) return false

            if (orderId != other.orderId) return false
            if (behaviour != other.behaviour) return false

            return true
        }

        override fun hashCode(): Int {
            var result = orderId.hashCode()
            // The standard 31-multiplier combination mixes both fields, so equal actions hash
            // equally, as `equals` requires.
            result = 31 * result + behaviour.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionOrderListFragmentToOrderDetailsFragment(orderId=$orderId, behaviour=$behaviour)"
        }

    }
}
