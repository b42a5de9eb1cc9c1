/*
 * Raw string value that CardLengthsRule checks against its allowed lengths.
 */
package app.pay.request

internal open class ValueField(
val value: String) : Field()
