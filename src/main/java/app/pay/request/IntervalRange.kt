/*
 * Card number prefix range; a null end makes the range the start prefix alone.
 */
package app.pay.request

open class IntervalRange(val intervalStart: String, val intervalEnd: String?)
