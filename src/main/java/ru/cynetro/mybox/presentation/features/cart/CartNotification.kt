/*
 * Models the cart banners as a sealed family. Each subtype compares the cart amount with a price
 * threshold once, at construction, to decide isActive. It then builds its text from a string
 * resource, using the amount still missing to reach that threshold.
 */
package ru.cynetro.mybox.presentation.features.cart

import android.content.Context
import app.ui.extensions.formatInteger
import app.ui.extensions.formatPrice
import ru.cynetro.mybox.domain.models.common.Price
import ru.cynetro.mybox.domain.models.common.isPositive
import ru.mybox.app.R

sealed class CartNotification {
    abstract val isActive: Boolean

    abstract fun getMessage(c: Context): String

    class MinOrderNotification(
        private val cartAmountPrice: Price,
        private val minOrderPrice: Price
    ) : CartNotification() {
        /**
         * Evaluated once, so a new instance is needed when the cart changes; example: cart 700
         * with minimum 1000 makes it active with 300 in the message.
         */
        private val belowMinimum = cartAmountPrice.value < minOrderPrice.value

        override val isActive: Boolean
            get() = belowMinimum

        /**
         * getMessage does not check isActive, so the difference is meaningful only while the cart
         * is below the threshold.
         */
        override fun getMessage(c: Context): String {
            return c.getString(
                R.string.cart_notification_min_price,
                formatInteger(minOrderPrice.value - cartAmountPrice.value)
            )
        }
    }

    class FreeDeliveryNotification(
        private val cartAmountPrice: Price,
        private val freeDeliveryPrice: Price,
        private val deliveryIncrease: Price?
    ) : CartNotification() {
        private val belowFreeDelivery = cartAmountPrice.value < freeDeliveryPrice.value

        override val isActive: Boolean
            get() = belowFreeDelivery

        override fun getMessage(c: Context): String {
            val freeDeliveryLeft = freeDeliveryPrice.value - cartAmountPrice.value

            // isPositive is read directly on the nullable increase; when it holds, the increase is
            // formatted as a price and passed as the second argument.
            return if (deliveryIncrease.isPositive) {
                c.getString(
                    R.string.cart_notification_free_delivery_increase,
                    formatInteger(freeDeliveryLeft),
                    deliveryIncrease?.let { it.formatPrice() }
                )
            } else {
                c.getString(
                    R.string.cart_notification_free_delivery,
                    formatInteger(freeDeliveryLeft)
                )
            }
        }
    }
}
