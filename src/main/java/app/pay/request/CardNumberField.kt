package app.pay.request

/**
 * Card number value that CardNumberLengthRule checks against one exact length.
 */
internal open class CardNumberField(val value: String) : Field()
