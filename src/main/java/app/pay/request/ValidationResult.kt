package app.pay.request

/**
 * A field check's outcome under the name the card input reads it by; the one class is
 * [ValidationResult2].
 */
typealias ValidationResult = ValidationResult2
