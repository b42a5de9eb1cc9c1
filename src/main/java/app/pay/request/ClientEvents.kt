/*
 * Factory of analytics events: each method builds a fresh EventusEvent through
 * EventTracker.buildEvent with one name from EventNames and an empty parameter map.
 */
package app.pay.request

import generated.EventusEvent

/**
 * Client events.
 */
internal open class ClientEvents {
	
	/**
	 * Method order and EventNames order differ: checkout uses eventOne, userProfile eventThree and
	 * syncUserCard eventTwo, so check the mapping for each method when adding one.
	 */
	open fun checkout(): EventusEvent = EventTracker.buildEvent(eventName = EventNames.eventOne())
	
	open fun userProfile(): EventusEvent = EventTracker.buildEvent(eventName = EventNames.eventThree())
	
	open fun syncUserCard(): EventusEvent = EventTracker.buildEvent(eventName = EventNames.eventTwo())
	
	open fun userCards(): EventusEvent = EventTracker.buildEvent(eventName = EventNames.eventFour())
	
	open fun validate(): EventusEvent = EventTracker.buildEvent(eventName = EventNames.eventSix())
	
	open fun bindCard(): EventusEvent = EventTracker.buildEvent(eventName = EventNames.eventFive())
	
	open fun newCardBinding(): EventusEvent = EventTracker.buildEvent(eventName = EventNames.eventSeven())
	
	open fun verifyBinding(): EventusEvent = EventTracker.buildEvent(eventName = EventNames.eventEight())
	
	open fun verifyBindingStart(): EventusEvent = EventTracker.buildEvent(eventName = EventNames.eventNine())
	
	open fun pollingStart(): EventusEvent = EventTracker.buildEvent(eventName = EventNames.eventTen())
	
	open fun pollingStatus(): EventusEvent = EventTracker.buildEvent(eventName = EventNames.eventEleven())
	
}
