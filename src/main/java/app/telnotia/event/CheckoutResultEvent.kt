/*
 * Action2 wrapping a PaymentCheckoutResult from the pay SDK in result.
 */
package app.telnotia.event

import com.yandex.pay.core.data.PaymentCheckoutResult

class CheckoutResultEvent(val result: PaymentCheckoutResult) : Action2
