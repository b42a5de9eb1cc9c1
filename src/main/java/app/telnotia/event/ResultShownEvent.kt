/*
 * Action2 carrying two required booleans, success and wasShown, set at construction.
 */
package app.telnotia.event

class ResultShownEvent(val success: Boolean, val wasShown: Boolean) : Action2
