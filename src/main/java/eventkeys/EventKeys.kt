/*
 * Returns the fixed attribute key strings of analytics events, one function per key.
 */
package eventkeys

/**
 * Attribute keys of an analytics event.
 */
object EventKeys {
    fun event(): String = "event"

    fun name(): String = "event_name"

    fun otherFlag(): String = "other"

    fun reason(): String = "reason"

    fun source(): String = "source"

    fun sourceType(): String = "source_type"

    fun timespan(): String = "timespan"
}
