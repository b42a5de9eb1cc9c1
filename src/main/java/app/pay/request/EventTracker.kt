package app.pay.request

import app.json.JsonObject
import generated.EventusEvent
import generated.ValueMapBuilder

/**
 * Event tracker.
 */
internal open class EventTracker {
	
	/**
	 * Shared by all callers. buildEvent makes a new empty params object on each call that omits
	 * it.
	 */
	companion object {
		
		/**
		 * Basic events.
		 */
		val basicEvents = EventParams()
		
		/**
		 * Client events.
		 */
		val cardEvents = ClientEvents()
		
		/**
		 * Builds event.
		 *
		 * @param eventName event name
		 * @param params event params
		 */
		fun buildEvent(
			eventName: String,
			params: JsonObject = JsonObject(),
		): EventusEvent = EventusEvent.create(
			eventName,
			ValueMapBuilder.fromMap(params.entries),
		)
		
	}
	
}
