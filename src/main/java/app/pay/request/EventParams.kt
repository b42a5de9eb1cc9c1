/*
 * Mutable map of event parameters; clear empties it and returns the same object for chaining.
 */
package app.pay.request

internal open class EventParams {
	
	open val values: MutableMap<String, Any> = mutableMapOf()
	
	open fun clear(): EventParams = apply {
		values.clear()
	}
	
}
