/*
 * Expiry month and year, kept as separate strings for validation.
 */
package app.pay.request

internal open class ExpiryField(
	val month: String, val year: String
) : Field()
