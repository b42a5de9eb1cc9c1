package app.pay.request

/** Card data input. */
open class CardDetails(
	val cardNumber: String,
	val expirationMonth: String,
	val expirationYear: String,
	val cvn: String
)
