package app.telnotia.event

import app.telnotia.model.PaymentError2

/**
 * A card binding failed with [error]; the binding screen shows it until the result is shown.
 */
class AddCardErrorEvent(val error: PaymentError2) : Action2
