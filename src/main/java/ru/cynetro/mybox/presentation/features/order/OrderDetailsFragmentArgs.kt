/*
 * Rebuilds the navigation arguments for the order details screen from a Bundle. A missing or null
 * orderId throws IllegalArgumentException. A missing behaviour falls back to DASHBOARD, but a
 * behaviour key holding null throws.
 */
package ru.cynetro.mybox.presentation.features.order

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Аргументы навигации для фрагмента @see[OrderDetailsFragment].
 */
data class OrderDetailsFragmentArgs(
    val orderId: String,
    val behaviour: OrderDetailsFragment.Behaviour
): NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderDetailsFragmentArgs {
            // Sets the class loader so that app-defined types stored in the bundle can be
            // unmarshalled.
            bundle.classLoader = OrderDetailsFragmentArgs::class.java.classLoader
            val orderId: String = if (bundle.containsKey("orderId")) {
                bundle.getString("orderId") ?: throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            }
            val behaviour: OrderDetailsFragment.Behaviour = if (bundle.containsKey("behaviour")) {
                // This checks the Behaviour type itself, not the stored value, so its result never
                // changes at run time. It is true whenever Behaviour is an enum, since Java enums
                // are Serializable.
                if (Parcelable::class.java.isAssignableFrom(OrderDetailsFragment.Behaviour::class.java) || Serializable::class.java.isAssignableFrom(
                        OrderDetailsFragment.Behaviour::class.java)) {
                    bundle.get("behaviour") as OrderDetailsFragment.Behaviour?
                        ?: throw IllegalArgumentException("Argument \"behaviour\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(OrderDetailsFragment.Behaviour::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Unlike orderId, this argument is optional.
                OrderDetailsFragment.Behaviour.DASHBOARD
            }
            return OrderDetailsFragmentArgs(orderId, behaviour)
        }
    }
}
