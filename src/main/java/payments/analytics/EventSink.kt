/*
 * Contract for destinations that accept a PaymentEvent for delivery.
 */
package payments.analytics

interface EventSink {
    fun send(event: PaymentEvent)
}
