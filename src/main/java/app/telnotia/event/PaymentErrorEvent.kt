/*
 * Action2 carrying one PaymentError2 value in its error property.
 */
package app.telnotia.event

import app.telnotia.model.PaymentError2

class PaymentErrorEvent(val error: PaymentError2) : Action2
