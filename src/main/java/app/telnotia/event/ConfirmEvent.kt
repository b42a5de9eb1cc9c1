/*
 * Data-free singleton Action2; all uses share one instance.
 */
package app.telnotia.event

object ConfirmEvent : Action2
