package events

/**
 * An analytics event of the pay SDK: its name and parameters.
 */
open class Event(val name: String, val params: Map<String, Any?>)
