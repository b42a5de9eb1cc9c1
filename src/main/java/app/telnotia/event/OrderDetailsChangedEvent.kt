/*
 * Action2 wrapping an OrderDetails value, exposed as the orderDetails property.
 */
package app.telnotia.event

import com.yandex.pay.core.data.OrderDetails

class OrderDetailsChangedEvent(val orderDetails: OrderDetails) : Action2
