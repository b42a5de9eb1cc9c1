/*
 * Each method returns one fixed event name string with no state or arguments; the numbers in the
 * method names do not match the order they are declared in.
 */
package app.pay.request

/**
 * Names of the client events, one per backend operation.
 */
internal object EventNames {
	fun eventOne(): String = "checkout"

	fun eventThree(): String = "user_profile"

	fun eventTwo(): String = "sync_user_card"

	fun eventFour(): String = "user_cards"

	fun eventSix(): String = "validate"

	fun eventFive(): String = "bind_card"

	fun eventSeven(): String = "new_card_binding"

	fun eventEight(): String = "verify_binding"

	fun eventNine(): String = "verify_binding_start"

	fun eventTen(): String = "polling_start"

	fun eventEleven(): String = "polling_status"
}
