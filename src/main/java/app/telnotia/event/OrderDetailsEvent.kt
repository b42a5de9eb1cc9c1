/*
 * Action2 wrapping an OrderDetails value, exposed under the name details.
 */
package app.telnotia.event

import com.yandex.pay.core.data.OrderDetails

class OrderDetailsEvent(val details: OrderDetails) : Action2
