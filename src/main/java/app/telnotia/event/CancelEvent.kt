/*
 * Stateless singleton Action2; its type alone is the whole payload.
 */
package app.telnotia.event

object CancelEvent : Action2
