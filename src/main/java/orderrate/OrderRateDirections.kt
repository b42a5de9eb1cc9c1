package orderrate

import androidx.navigation.NavDirections
import app.attrs.GlobalActions

/**
 * The way to the order rating sheet from a list of orders: the main graph's global action.
 */
object OrderRateDirections {
    fun orderRate(orderId: String, isLiked: Boolean): NavDirections =
        GlobalActions.factory.orderRate(orderId, isLiked)
}
