/*
 * Fills TextViews on product, address and order screens from formatted resources. Count and price
 * setters reuse this package's formatters. The address-detail setters prefix a label, or clear the
 * text when the value is blank. The order setters derive the color and text from the order's
 * status and payment checks, in a fixed order of priority.
 */
package app.ui.extensions

import android.widget.TextView
import ru.cynetro.mybox.domain.models.Order
import ru.cynetro.mybox.domain.models.OrderStatus
import ru.cynetro.mybox.domain.models.common.Price
import ru.mybox.app.R

fun TextView.setProductCount(count: Double) {
    // Passing false drops the ruble sign, so 2.5 puts "2.5" into the count string.
    text = resources.getString(R.string.product_count, formatDecimal(count, false))
}

fun TextView.setProductCount(count: Int) {
    text = resources.getString(R.string.product_count, formatInteger(count, false))
}

/**
 * Задает количество продукта и его вес
 */
fun TextView.setProductCountWithWeight(count: Int, weight: Int) = setProductCountWithWeight(count, weight.toDouble())

fun TextView.setProductCountWithWeight(count: Int, weight: Double) {
    // The weight is truncated, so 249.9 shows as 249. The Int overload above widens its value and
    // comes back here.
    text = resources.getString(R.string.product_count_weight, count, weight.toInt())
}

fun TextView.setDeliveryFlat(delivery: String?) {
    // Null, empty or whitespace-only input sets empty text, so a reused view does not keep an old
    // value.
    text = if (delivery.isNullOrBlank()) {
        ""
    } else {
        "${resources.getString(R.string.delivery_address_flat)} $delivery"
    }
}

fun TextView.setDeliveryFloor(delivery: String?) {
    text = if (delivery.isNullOrBlank()) {
        ""
    } else {
        "${resources.getString(R.string.delivery_address_floor)} $delivery"
    }
}

fun TextView.setOrderStatusColor(order: Order) {
    // Branches are checked top-down. A needed payment shows tomato even if the order also counts
    // as a success. A created order with a successful online payment, or any successful order,
    // shows green. A cancelled order shows tomato, and anything else shows dusty orange.
    val color = if (order.isNeedPayment()) {
        resources.getColorCompat(R.color.tomato)
    } else if (order.orderStatus == OrderStatus.CREATED && order.isSuccessOnlinePayment()) {
        resources.getColorCompat(R.color.text_green)
    } else if (order.isSuccess()) {
        resources.getColorCompat(R.color.text_green)
    } else if (order.isCancelled()) {
        resources.getColorCompat(R.color.tomato)
    } else {
        resources.getColorCompat(R.color.dusty_orange)
    }
    this.setTextColor(color)
}

fun TextView.setOrderStatusText(order: Order) {
    // Any status not matched by the branches below gives empty text.
    text = when (order.orderStatus) {
        OrderStatus.CREATED -> {
            // For a created order, waiting for payment takes precedence over payment success, the
            // same order as in setOrderStatusColor.
            if (order.isNeedPayment()) {
                resources.getString(R.string.order_status_payment_waiting)
            } else if (order.isSuccessOnlinePayment()) {
                resources.getString(R.string.order_status_payment_success)
            } else {
                resources.getString(R.string.order_status_created)
            }
        }
        OrderStatus.PREPARE -> {
            resources.run {
                // The deliveryAt value is not inserted; only whether it is present picks the
                // string.
                if (order.deliveryAt == null) {
                    getString(R.string.order_status_prepare_nearest)
                } else {
                    getString(R.string.order_status_prepare_delivery_at)
                }
            }
        }
        OrderStatus.PREPARED -> resources.getString(R.string.order_status_prepared)
        OrderStatus.COURIER -> resources.getString(R.string.order_status_courier)
        OrderStatus.DELIVERED -> resources.getString(R.string.order_status_delivered)
        OrderStatus.CLOSED -> resources.getString(R.string.order_status_closed)
        OrderStatus.CANCELED -> resources.getString(R.string.order_status_canceled)
        else -> ""
    }
}

fun TextView.setDeliveryPorch(delivery: String?) {
    text = if (delivery.isNullOrBlank()) {
        ""
    } else {
        "${resources.getString(R.string.delivery_address_porch)} $delivery"
    }
}

fun TextView.setPriceText(price: Int) {
    text = formatInteger(price, true)
}

fun TextView.setPrice(price: Price?) {
    // A null price sets null text, which a TextView shows as empty.
    text = price?.formatPrice()
}

fun TextView.setProductWeight(weight: Double) {
    // The weight is truncated to an Int before formatting, so 0.9 shows as 0.
    text = resources.getString(R.string.product_weight, weight.toInt())
}
