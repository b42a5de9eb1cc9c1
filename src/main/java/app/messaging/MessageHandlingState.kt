/*
 * Records the current attempt number and whether the message was shown.
 */
package app.messaging

data class MessageHandlingState(val attemptNumber : Int, val isMessageDisplayed : Boolean)
