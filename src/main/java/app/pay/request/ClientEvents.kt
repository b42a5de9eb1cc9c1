package app.pay.request

import generated.EventusEvent

/**
 * Client events.
 */
internal open class ClientEvents {
	
	/**
	 * Each call builds a new event with empty params.
	 */
	open fun eventOne(): EventusEvent = EventTracker.buildEvent(eventName = EventNames.eventOne())
	
	/**
	 * Method names do not map one to one to EventNames: eventTwo and eventThree use each other's
	 * names, as do eventFive and eventSix.
	 */
	open fun eventTwo(): EventusEvent = EventTracker.buildEvent(eventName = EventNames.eventThree())
	
	open fun eventThree(): EventusEvent = EventTracker.buildEvent(eventName = EventNames.eventTwo())
	
	open fun eventFour(): EventusEvent = EventTracker.buildEvent(eventName = EventNames.eventFour())
	
	open fun eventFive(): EventusEvent = EventTracker.buildEvent(eventName = EventNames.eventSix())
	
	open fun eventSix(): EventusEvent = EventTracker.buildEvent(eventName = EventNames.eventFive())
	
	open fun eventSeven(): EventusEvent = EventTracker.buildEvent(eventName = EventNames.eventSeven())
	
	open fun eventEight(): EventusEvent = EventTracker.buildEvent(eventName = EventNames.eventEight())
	
	open fun eventNine(): EventusEvent = EventTracker.buildEvent(eventName = EventNames.eventNine())
	
	open fun eventTen(): EventusEvent = EventTracker.buildEvent(eventName = EventNames.eventTen())
	
	open fun eventEleven(): EventusEvent = EventTracker.buildEvent(eventName = EventNames.eventEleven())
	
}
